package app.core;

import android.view.MenuItem;
import android.widget.Toast;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;

/**
 * Sets the menu item to the "remove" state and confirms the add with a toast.
 */
public final class AddFavoriteAction extends lambdas.SuspendBlock implements functions.TwoArgFunction {
        public final EditActivity activity;

        @Override
        public final continuations.Resumable create(Object obj, continuations.Resumable continuation) {
            return new AddFavoriteAction(this.activity, continuation);
        }

        public AddFavoriteAction(EditActivity editActivity, continuations.Resumable continuation) {
            super(continuation);
            this.activity = editActivity;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((AddFavoriteAction) create((scopes.TaskScope) scope, (continuations.Resumable) continuation)).invokeSuspend(units.UnitValue.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            results.ResultChecks.throwOnFailure(obj);
            // A null menu item is skipped, but the toast still shows.
            MenuItem menuItem = this.activity.exportMenuItem;
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_favorite);
            }
            MenuItem menuItem2 = this.activity.exportMenuItem;
            if (menuItem2 != null) {
                menuItem2.setTitle(this.activity.getString(R.string.menu_remove_favorite));
            }
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.added_to_favorite), 0).show();
            return units.UnitValue.INSTANCE;
        }
    }
