package app.core;

import android.view.MenuItem;
import android.widget.Toast;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;

/**
 * Sets the menu item back to the "add" state and confirms the removal with a toast.
 */
public final class RemoveFavoriteAction extends lambdas.SuspendBlock implements functions.TwoArgFunction {
        public final EditActivity activity;

        @Override
        public final continuations.Resumable create(Object obj, continuations.Resumable continuation) {
            return new RemoveFavoriteAction(this.activity, continuation);
        }

        public RemoveFavoriteAction(EditActivity editActivity, continuations.Resumable continuation) {
            super(continuation);
            this.activity = editActivity;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((RemoveFavoriteAction) create((scopes.TaskScope) scope, (continuations.Resumable) continuation)).invokeSuspend(units.UnitValue.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            results.ResultChecks.throwOnFailure(obj);
            // A null menu item is skipped, but the toast still shows.
            MenuItem menuItem = this.activity.exportMenuItem;
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_favorite_border);
            }
            MenuItem menuItem2 = this.activity.exportMenuItem;
            if (menuItem2 != null) {
                menuItem2.setTitle(this.activity.getString(R.string.menu_add_favorite));
            }
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.removed_from_favorite), 0).show();
            return units.UnitValue.INSTANCE;
        }
    }
