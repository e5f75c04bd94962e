/*
 * Runs ActivityDao against a real Room database under Robolectric, opened before each test and
 * closed after it. Records built by record() carry only a timestamp, so timestamps() can turn the
 * order getAll returns into an array for comparison. The tests cover id assignment on insert,
 * rejecting a duplicate id, deleting by id, by age and in full, and newest-first listing with
 * every field read back.
 */
package com.eldera.fitnesstracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityDaoTest {
    private AppDatabase database;
    private ActivityDao dao;

    @Before
    public void openDatabase() {
        // Main-thread queries are allowed because the tests call the DAO directly on the test
        // thread.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "activities.db")
                .allowMainThreadQueries()
                .build();
        dao = database.activityDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    /**
     * All other fields keep Java defaults: id 0, numbers 0, and encodedPath null.
     */
    private static ActivityRecord record(long timestamp) {
        ActivityRecord record = new ActivityRecord();
        record.timestamp = timestamp;
        return record;
    }

    /**
     * Keeps getAll's order, so comparing the array also checks the sort.
     */
    private long[] timestamps() {
        List<ActivityRecord> records = dao.getAll();
        long[] result = new long[records.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = records.get(i).timestamp;
        }
        return result;
    }

    @Test
    public void insertAssignsFreshIdsToRecordsWithIdZero() {
        dao.insert(record(100));
        dao.insert(record(200));

        List<ActivityRecord> records = dao.getAll();
        assertEquals(2, records.size());
        assertTrue(records.get(0).id > 0);
        assertTrue(records.get(1).id > 0);
        assertNotEquals(records.get(0).id, records.get(1).id);
    }

    @Test
    public void insertWithExistingIdAbortsAndLeavesTableAsItWas() {
        dao.insert(record(100));
        ActivityRecord duplicate = record(200);
        // Reuses the stored row's id, so the insert breaks the primary key; the assertion then
        // shows the row with timestamp 100 is still the only one.
        duplicate.id = dao.getAll().get(0).id;

        assertThrows(SQLiteConstraintException.class, () -> dao.insert(duplicate));

        assertArrayEquals(new long[] {100}, timestamps());
    }

    @Test
    public void deleteByIdRemovesOnlyThatRecord() {
        dao.insert(record(100));
        dao.insert(record(200));
        // getAll lists newest first, so index 0 is the record with timestamp 200.
        int newestId = dao.getAll().get(0).id;

        // An id 1000 above the newest matches no row, so the count stays at 2.
        dao.deleteById(newestId + 1000);
        assertEquals(2, dao.getAll().size());

        dao.deleteById(newestId);
        assertArrayEquals(new long[] {100}, timestamps());
    }

    @Test
    public void deleteOlderThanKeepsRecordAtTheBound() {
        dao.insert(record(999));
        dao.insert(record(1000));
        dao.insert(record(1001));

        // 999 is removed but 1000 stays, so only timestamps strictly below the bound are deleted;
        // the survivors come back newest first as 1001, 1000.
        dao.deleteOlderThan(1000);

        assertArrayEquals(new long[] {1001, 1000}, timestamps());
    }

    @Test
    public void deleteAllEmptiesTableAndAcceptsEmptyTable() {
        dao.insert(record(100));
        dao.insert(record(200));

        dao.deleteAll();
        assertEquals(0, dao.getAll().size());

        // Deleting from an already empty table must not throw.
        dao.deleteAll();
        assertEquals(0, dao.getAll().size());
    }

    @Test
    public void getAllListsNewestFirstWithEveryField() {
        ActivityRecord walk = record(2000);
        walk.steps = 4200;
        walk.distanceKm = 3.1f;
        walk.calories = 250.7f;
        walk.avgSpeed = 5.3f;
        walk.durationSeconds = 2100;
        walk.encodedPath = "path-data";
        // Inserted as 1000, 2000, 1500, so the expected 2000, 1500, 1000 matches neither insertion
        // order nor its reverse and can only come from sorting by timestamp.
        dao.insert(record(1000));
        dao.insert(walk);
        dao.insert(record(1500));

        List<ActivityRecord> records = dao.getAll();

        assertEquals(3, records.size());
        ActivityRecord newest = records.get(0);
        assertEquals(2000, newest.timestamp);
        assertEquals(4200, newest.steps);
        // A delta of 0 demands that each float survive the REAL column exactly.
        assertEquals(3.1f, newest.distanceKm, 0f);
        assertEquals(250.7f, newest.calories, 0f);
        assertEquals(5.3f, newest.avgSpeed, 0f);
        assertEquals(2100, newest.durationSeconds);
        assertEquals("path-data", newest.encodedPath);
        assertEquals(1500, records.get(1).timestamp);
        // record(1500) never set encodedPath, so the nullable TEXT column must return null.
        assertNull(records.get(1).encodedPath);
        assertEquals(1000, records.get(2).timestamp);
    }
}
