/*
 * Room entity for the activity_records table; an id of 0 lets the database generate one on insert,
 * and only encodedPath may be null.
 */
package com.eldera.fitnesstracker;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "activity_records")
public class ActivityRecord {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public long timestamp;
    public int steps;
    public float distanceKm;
    public float calories;
    public float avgSpeed;
    public long durationSeconds;
    public String encodedPath;

}
