/*
 * Supplies Room with the open helper, invalidation tracker and DAO for a one-table database at
 * schema version 1. createOpenHelper wires a delegate that creates or drops favorite_item and
 * accepts the existing schema, then lets the configured factory build the helper. The DAO is
 * created once per database object and then reused.
 */
package com.tordevik.profilepic.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.favorite.FavoriteItemDao;

/**
 * The implementation of AppDatabase that Room.databaseBuilder loads by name (written here, as no
 * annotation processor runs): it creates favorite_item and hands out the DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Run when the database file is first created; IF NOT EXISTS keeps a repeated run from failing
     * when the table is already there.
     */
    private static final String CREATE_FAVORITE_ITEM = "CREATE TABLE IF NOT EXISTS `favorite_item` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `frame_name` TEXT NOT NULL, "
            + "`frame_category` TEXT NOT NULL, `frame_pro` INTEGER NOT NULL, `frame_count` INTEGER NOT NULL, "
            + "`frame_pos` INTEGER NOT NULL, `frame_is_custom` INTEGER NOT NULL)";

    private volatile FavoriteItemDao favoriteItemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The open helper compares version 1 with the version stored in the file to decide between
        // creating the tables and migrating.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_FAVORITE_ITEM);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `favorite_item`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room needs mDatabase set and the tracker bound to this connection before table
                // changes can be reported to observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without comparing the file's columns to
                // CREATE_FAVORITE_ITEM.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "favorite_item_v1", "favorite_item_v1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only favorite_item, with no shadow tables or views, so observers hear of changes
        // to that table alone.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "favorite_item");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `favorite_item`");
    }

    @Override
    public FavoriteItemDao favoriteItemDao() {
        if (favoriteItemDao == null) {
            synchronized (this) {
                // Checked again under the lock, so two threads that both saw null build only one
                // DAO.
                if (favoriteItemDao == null) favoriteItemDao = new FavoriteItemDao(this);
            }
        }
        return favoriteItemDao;
    }
}
