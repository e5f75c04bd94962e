/*
 * Declares the Room operations on the activity_records table: insert one record, delete by id, by
 * age or all rows, and read every record newest first.
 */
package com.eldera.fitnesstracker;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ActivityDao {
    @Insert
    void insert(ActivityRecord record);

    @Query("DELETE FROM activity_records WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM activity_records WHERE timestamp < :olderThan")
    void deleteOlderThan(long olderThan);

    @Query("DELETE FROM activity_records")
    void deleteAll();

    @Query("SELECT * FROM activity_records ORDER BY timestamp DESC")
    List<ActivityRecord> getAll();
}
