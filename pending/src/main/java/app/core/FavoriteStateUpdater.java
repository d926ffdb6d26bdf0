package app.core;

import android.view.MenuItem;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;

import java.util.List;

/**
 * Sets the favourite menu item's icon and title from whether the favourites list is empty.
 */
public final class FavoriteStateUpdater extends lambdas.SuspendBlock implements functions.TwoArgFunction {
        public final List favorites;
        public final EditActivity activity;

        @Override
        public final continuations.Resumable create(Object obj, continuations.Resumable continuation) {
            // Each start gets a fresh instance carrying the same list and activity, so runs do not
            // share state.
            return new FavoriteStateUpdater(this.favorites, this.activity, continuation);
        }

        public FavoriteStateUpdater(List list, EditActivity editActivity, continuations.Resumable continuation) {
            super(continuation);
            this.favorites = list;
            this.activity = editActivity;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((
                    FavoriteStateUpdater
                    ) create((scopes.TaskScope) scope, (continuations.Resumable) continuation)).invokeSuspend(units.UnitValue.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            results.ResultChecks.throwOnFailure(obj);
            // An empty list shows the "add" state. Any entries show the "remove" state, matching
            // what AddFavoriteAction and RemoveFavoriteAction set.
            if (this.favorites.isEmpty()) {
                // The field is read again before each use, and null is skipped, so this can run
                // before the item exists.
                MenuItem menuItem = this.activity.exportMenuItem;
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.ic_favorite_border);
                }
                MenuItem menuItem2 = this.activity.exportMenuItem;
                if (menuItem2 != null) {
                    menuItem2.setTitle(this.activity.getString(R.string.menu_add_favorite));
                }
            } else {
                MenuItem menuItem3 = this.activity.exportMenuItem;
                if (menuItem3 != null) {
                    menuItem3.setIcon(R.drawable.ic_favorite);
                }
                MenuItem menuItem4 = this.activity.exportMenuItem;
                if (menuItem4 != null) {
                    menuItem4.setTitle(this.activity.getString(R.string.menu_remove_favorite));
                }
            }
            return units.UnitValue.INSTANCE;
        }
    }
