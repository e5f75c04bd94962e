/*
 * Implements the activity record DAO against a RoomDatabase, building the insert adapter and three
 * reusable delete statements once in the constructor and reusing them on each call. Each write
 * runs inside a transaction that is marked successful only after the statement completes, so an
 * exception leaves it unmarked when endTransaction runs. The read path maps each cursor row onto a
 * fresh ActivityRecord by column name, then closes the cursor and releases the pooled query in a
 * finally block. Every method first asserts it is not inside a suspending transaction.
 */
package com.eldera.fitnesstracker;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityDao_Impl implements ActivityDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<ActivityRecord> __insertionAdapterOfActivityRecord;
   private final SharedSQLiteStatement __preparedStmtOfDeleteById;
   private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public ActivityDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfActivityRecord = new EntityInsertionAdapter<ActivityRecord>(__db) {
         protected String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; a nonzero id
            // is kept as given, and OR ABORT makes a clash with an existing id throw.
            return "INSERT OR ABORT INTO `activity_records` (`id`,`timestamp`,`steps`,`distanceKm`,`calories`,`avgSpeed`,`durationSeconds`,`encodedPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         // Bind positions 1 to 8 must match the column order in the INSERT text above; the
         // primitive fields cannot be null, so only encodedPath needs a null branch.
         protected void bind(SupportSQLiteStatement statement, ActivityRecord entity) {
            statement.bindLong(1, entity.id);
            statement.bindLong(2, entity.timestamp);
            statement.bindLong(3, entity.steps);
            statement.bindDouble(4, entity.distanceKm);
            statement.bindDouble(5, entity.calories);
            statement.bindDouble(6, entity.avgSpeed);
            statement.bindLong(7, entity.durationSeconds);
            if (entity.encodedPath == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.encodedPath);
            }

         }
      };
      // Shared statements are compiled once and lent out by acquire; each use must end with
      // release so the next caller can reuse the statement.
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE FROM activity_records WHERE id = ?";
         }
      };
      this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE FROM activity_records WHERE timestamp < ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE FROM activity_records";
         }
      };
   }

   public void insert(ActivityRecord record) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfActivityRecord.insert(record);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public void deleteById(int id) {
      this.__db.assertNotSuspendingTransaction();
      // The id is bound before the transaction starts; the outer finally returns the statement
      // even if beginTransaction or the delete throws.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
      _stmt.bindLong(1, id);

      try {
         this.__db.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfDeleteById.release(_stmt);
      }

   }

   /**
    * Removes rows whose timestamp is strictly below the argument, so a row exactly at olderThan
    * survives: with olderThan 1000, a row at 999 is deleted and one at 1000 is kept.
    */
   public void deleteOlderThan(long olderThan) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOlderThan.acquire();
      _stmt.bindLong(1, olderThan);

      try {
         this.__db.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfDeleteOlderThan.release(_stmt);
      }

   }

   /**
    * Same acquire, transaction and release pattern as deleteById, with nothing to bind because the
    * statement has no placeholder.
    */
   public void deleteAll() {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();

      try {
         this.__db.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfDeleteAll.release(_stmt);
      }

   }

   public List<ActivityRecord> getAll() {
      String _sql = "SELECT * FROM activity_records ORDER BY timestamp DESC";
      // The query has no placeholders, hence an argument count of 0 for the pooled
      // RoomSQLiteQuery.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // Column indexes are looked up once by name before the loop; a missing column throws
         // instead of reading a wrong index.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
         int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
         int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
         int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
         int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
         int _cursorIndexOfEncodedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedPath");
         // Sized from the row count; an empty table yields an empty list, not null.
         List<ActivityRecord> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            ActivityRecord _item = new ActivityRecord();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.steps = _cursor.getInt(_cursorIndexOfSteps);
            _item.distanceKm = _cursor.getFloat(_cursorIndexOfDistanceKm);
            _item.calories = _cursor.getFloat(_cursorIndexOfCalories);
            _item.avgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
            _item.durationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
            // Only encodedPath is checked for NULL; the numeric columns are read directly with the
            // cursor's typed getters.
            if (_cursor.isNull(_cursorIndexOfEncodedPath)) {
               _item.encodedPath = null;
            } else {
               _item.encodedPath = _cursor.getString(_cursorIndexOfEncodedPath);
            }

            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * No type converters are needed because every field is stored as a plain SQLite integer, real
    * or text.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
