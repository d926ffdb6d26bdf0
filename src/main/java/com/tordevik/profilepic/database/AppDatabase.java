/*
 * Gives the process one shared Room database: getDatabase builds it on first use under a lock and
 * returns the stored instance on later calls, and favoriteItemDao is the way into the favourites
 * table.
 */
package com.tordevik.profilepic.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.favorite.FavoriteItemDao;
import util.NullChecks;

/**
 * The app's Room database, "MyDatabase", holding the favourites table favorite_item.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;
    public static final Object lock = new Object();

    public abstract FavoriteItemDao favoriteItemDao();

    public static AppDatabase getDatabase(Context context) {
        NullChecks.checkParameter("context", context);
        AppDatabase database = AppDatabase.instance;
        if (database == null) {
            // Reading instance again inside the lock keeps two threads that both saw null from
            // each building a database; volatile lets other threads see the finished instance.
            synchronized (AppDatabase.lock) {
                database = AppDatabase.instance;
                if (database == null) {
                    database = Room.databaseBuilder(context, AppDatabase.class, "MyDatabase").build();
                    AppDatabase.instance = database;
                }
            }
        }
        return database;
    }
}
