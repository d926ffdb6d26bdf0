/*
 * Builds the INSERT statement Room runs for each FavoriteItemEntity and binds the entity's seven
 * fields to it. Room calls createQuery once to compile the SQL, then calls bind for every entity
 * it inserts.
 */
package adapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorite.FavoriteItemEntity;

/**
 * Inserts favourites into favorite_item; an id of 0 lets SQLite choose the id.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<FavoriteItemEntity> {

    public InsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement, and Room reports it as an
        // exception.
        return "INSERT OR ABORT INTO `favorite_item` (`id`,`frame_name`,`frame_category`,`frame_pro`,`frame_count`,`frame_pos`,`frame_is_custom`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, FavoriteItemEntity entity) {
        // The index order 1 to 7 must match the column order in createQuery.
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.frameName);
        statement.bindString(3, entity.frameCategory);
        statement.bindLong(4, entity.framePro);
        statement.bindLong(5, entity.frameCount);
        statement.bindLong(6, entity.framePos);
        statement.bindLong(7, entity.frameIsCustom);
    }
}
