/*
 * Reads and writes rows of the favorite_item table through a RoomDatabase that is held in an
 * untyped field and cast back at each use. Inserts and deletes each run inside their own
 * transaction and hand the row to a prebuilt statement adapter. The lookup by frame name and the
 * observed full listing both pass their cursor to the shared readEntities mapper. The constructor
 * creates the adapters that the write methods cast and use.
 */
package app.favorite;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites DAO over the table favorite_item.
 */
public final class FavoriteItemDao {

    public final Object database;
    public Object insertAdapter;
    public Object deleteAdapter;
    public Object updateAdapter;


    public final void deleteItem(FavoriteItemEntity favoriteItemEntity) {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        // If binding or executing throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        database.beginTransaction();
        try {
            FavoriteItemDeleteOrUpdateAdapter statementAdapter = (FavoriteItemDeleteOrUpdateAdapter) this.deleteAdapter;
            SupportSQLiteStatement databaseStatement = statementAdapter.acquire();
            try {
                statementAdapter.bind(databaseStatement, favoriteItemEntity);
                // Removes the row whose id matches; the entity's other fields play no part in a
                // delete.
                databaseStatement.executeUpdateDelete();
            } finally {
                // This inner finally returns the statement to the adapter even when the delete
                // throws, before the transaction is closed.
                statementAdapter.release(databaseStatement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public FavoriteItemDao(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new adapter.InsertionAdapter(database);
        // Kind 0 gives the delete adapter and kind 1 the update adapter, both bound to the same
        // database.
        this.deleteAdapter = new FavoriteItemDeleteOrUpdateAdapter(database, 0);
        this.updateAdapter = new FavoriteItemDeleteOrUpdateAdapter(database, 1);
    }

    public final ArrayList<FavoriteItemEntity> findByFrameName(String frameName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite_item WHERE frame_name=?", 1);
        if (frameName == null) {
            // In SQL, frame_name = NULL is never true, so a null name returns an empty list rather
            // than the rows whose name is NULL.
            query.bindNull(1);
        } else {
            query.bindString(1, frameName);
        }

        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        // The finally block below releases both the cursor and the pooled query, even when mapping
        // a row throws.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return readEntities(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up each column by name once and throws if the result lacks one, then walks every row
     * and builds one entity per row. The list is presized to the cursor's row count. Text cells
     * that are SQL NULL are read as null strings.
     */
    private static ArrayList<FavoriteItemEntity> readEntities(Cursor cursor) {
        ArrayList<FavoriteItemEntity> list;
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int frameNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_name");
        int frameCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_category");
        int frameProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_pro");
        int frameCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_count");
        int framePosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_pos");
        int frameIsCustomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_is_custom");
        list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            String name = cursor.isNull(frameNameIndex) ? null : cursor.getString(frameNameIndex);
            String category = cursor.isNull(frameCategoryIndex) ? null : cursor.getString(frameCategoryIndex);
            int pro = cursor.getInt(frameProIndex);
            int count = cursor.getInt(frameCountIndex);
            int pos = cursor.getInt(framePosIndex);
            int isCustom = cursor.getInt(frameIsCustomIndex);
            list.add(new FavoriteItemEntity(id, name, category, pro, count, pos, isCustom));
        }
        return list;
    }

    public final void insert(FavoriteItemEntity favoriteItemEntity) {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((adapter.InsertionAdapter) this.insertAdapter).insert(favoriteItemEntity);
            // This line is reached only if the adapter's insert returned without throwing, so a
            // failed insert is rolled back by endTransaction.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Every favourite, oldest first, observed: a new list is emitted after each change of the table.
     */
    public final LiveData<List<FavoriteItemEntity>> getAllFavoriteData() {
        RoomDatabase database = (RoomDatabase) this.database;
        // Room reruns the callable whenever its invalidation tracker reports a change to
        // favorite_item, and false means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"favorite_item"}, false, () -> {
            // No parameters are bound, so the query is acquired with zero arguments and maps every
            // row of the table.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite_item", 0);
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                return readEntities(cursor);
            } finally {
                cursor.close();
                query.release();
            }
        });
    }
}
