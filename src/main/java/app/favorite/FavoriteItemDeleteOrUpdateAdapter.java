/*
 * Gives Room one SQL statement per instance, either removing or rewriting a favorite_item row, and
 * fills that statement's placeholders from a FavoriteItemEntity. Room calls createQuery to prepare
 * the statement and then calls bind for each entity. The kind fixed at construction decides which
 * SQL and which bindings apply.
 */
package app.favorite;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The kind selects both the SQL from createQuery() and the way bind() fills its placeholders, so the two
 * switches must stay in step.
 */
public final class FavoriteItemDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 binds a delete statement, any other value an update statement.
    public final int kind;

    public FavoriteItemDeleteOrUpdateAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The single placeholder is matched against the entity's id.
                return "DELETE FROM `favorite_item` WHERE `id` = ?";

            default:
                // OR ABORT makes SQLite abort this statement and undo its changes on a constraint
                // conflict. Placeholders 1 to 7 carry the new column values, and placeholder 8
                // carries the id in the WHERE clause.
                return "UPDATE OR ABORT `favorite_item` SET `id` = ?,`frame_name` = ?,`frame_category` = ?,`frame_pro` = ?,`frame_count` = ?,`frame_pos` = ?,`frame_is_custom` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                bind(statement, (FavoriteItemEntity) entity);
                return;

            default:
                bind(statement, (FavoriteItemEntity) entity);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement statement, FavoriteItemEntity entity) {
        switch (kind) {
            case 0:
                statement.bindLong(1, entity.id);
                return;

            default:
                // The id is bound at 1 and again at 8, so for an entity with id 5 the row with id
                // 5 is rewritten and keeps id 5.
                statement.bindLong(1, entity.id);
                String frameName = entity.frameName;
                if (frameName == null) {
                    // A null string is written to the column as SQL NULL.
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, frameName);
                }
                String frameCategory = entity.frameCategory;
                if (frameCategory == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, frameCategory);
                }
                statement.bindLong(4, entity.framePro);
                statement.bindLong(5, entity.frameCount);
                statement.bindLong(6, entity.framePos);
                statement.bindLong(7, entity.frameIsCustom);
                statement.bindLong(8, entity.id);
                return;
        }
    }
}
