/*
 * Coroutine body that switches the edit screen's favorite menu item back to its outline icon and
 * add-to-favorites title, then shows a short removal toast. It mirrors the add action step for
 * step: create makes a copy for a new continuation, and invoke runs that copy's invokeSuspend at
 * once. The work finishes without suspending.
 */
package app.core;

import android.view.MenuItem;
import android.widget.Toast;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveFavoriteAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final EditActivity activity;

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new RemoveFavoriteAction(this.activity, continuation);
        }

        public RemoveFavoriteAction(EditActivity editActivity, Continuation continuation) {
            super(2, continuation);
            this.activity = editActivity;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((RemoveFavoriteAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows a failed resume value, so no menu change or toast follows an error.
            ResultKt.throwOnFailure(obj);
            MenuItem menuItem = this.activity.exportMenuItem;
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_favorite_border);
            }
            MenuItem menuItem2 = this.activity.exportMenuItem;
            if (menuItem2 != null) {
                menuItem2.setTitle(this.activity.getString(R.string.menu_add_favorite));
            }
            // A duration of 0 is Toast.LENGTH_SHORT, and the toast uses the application context.
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.removed_from_favorite), 0).show();
            return Unit.INSTANCE;
        }
    }
