package com.eldera.fitnesstracker;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Open it with {@code Room.databaseBuilder(context, AppDatabase.class, name).build()}.
 */
@Database(entities = {ActivityRecord.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ActivityDao activityDao();
}
