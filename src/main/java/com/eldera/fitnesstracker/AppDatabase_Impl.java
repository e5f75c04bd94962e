/*
 * Supplies the concrete Room database behind AppDatabase, backed by the single `activity_records`
 * table. createOpenHelper wraps a RoomOpenHelper delegate that creates or drops that table and, on
 * each open, stores the connection and starts invalidation tracking. The open helper itself comes
 * from the factory in the DatabaseConfiguration. The invalidation tracker watches only
 * `activity_records`, clearAllTables empties it inside a transaction, and activityDao lazily
 * builds one DAO shared by every caller.
 */
package com.eldera.fitnesstracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppDatabase_Impl extends AppDatabase {
   // The MD5 of the schema below. Room stores it in room_master_table when it creates the file
   // and refuses to open a file whose stored hash differs.
   private static final String IDENTITY_HASH = "dcbbdda9eb81ea3c838a8fa0d9d14bb0";
   /**
    * Volatile so that the unlocked first read in activityDao sees either null or a fully
    * constructed DAO.
    */
   private volatile ActivityDao _activityDao;

   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 given to the delegate is the schema version and matches the version in AppDatabase's
      // @Database annotation; the same hash is passed as both the identity hash and the legacy
      // hash.
      SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase db) {
            // Column names, types and nullability follow ActivityRecord's fields.
            db.execSQL("CREATE TABLE IF NOT EXISTS `activity_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `distanceKm` REAL NOT NULL, `calories` REAL NOT NULL, `avgSpeed` REAL NOT NULL, `durationSeconds` INTEGER NOT NULL, `encodedPath` TEXT)");
         }

         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `activity_records`");
         }

         public void onCreate(SupportSQLiteDatabase db) {
         }

         // Keeps the opened connection and initialises the invalidation tracker on it, so queries
         // observing `activity_records` are notified of later writes.
         public void onOpen(SupportSQLiteDatabase db) {
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
         }
      }, IDENTITY_HASH, IDENTITY_HASH);
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   protected InvalidationTracker createInvalidationTracker() {
      return new InvalidationTracker(this, "activity_records");
   }

   public void clearAllTables() {
      // Room throws here when called on the main thread unless the builder allowed main-thread
      // queries.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
         // finally block rolls the transaction back.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `activity_records`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
      }

   }

   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      _typeConvertersMap.put(ActivityDao.class, ActivityDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   /**
    * Double-checked locking: the fast path skips the lock once the DAO exists, and the second null
    * check inside the lock stops two threads from each building one.
    */
   public ActivityDao activityDao() {
      if (this._activityDao != null) {
         return this._activityDao;
      }
      synchronized (this) {
         if (this._activityDao == null) {
            this._activityDao = new ActivityDao_Impl(this);
         }
         return this._activityDao;
      }
   }
}
