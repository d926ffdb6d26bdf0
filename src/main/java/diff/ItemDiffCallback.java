package diff;

import androidx.recyclerview.widget.DiffUtil;

import app.favorite.FavoriteItemEntity;
import model.FrameCategory;
import java.util.Objects;

/**
 * Item comparison of the list adapters, by kind: 1 favourites (same id), 2 frame categories (same
 * name), 3 to 5 strings (frame urls, saved image uris, emoji).
 */
public final class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        switch (kind) {
            case 1:
                return ((FavoriteItemEntity) oldItem).id == ((FavoriteItemEntity) newItem).id;
            case 2:
                return Objects.equals(((FrameCategory) oldItem).name, ((FrameCategory) newItem).name);
            default:
                return oldItem.equals(newItem);
        }
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return kind == 2 ? oldItem == newItem : oldItem.equals(newItem);
    }
}
