/*
 * Coroutine body that sets the edit screen's favorite menu item from a list it is given. An empty
 * list shows the outline icon with the add title; any non-empty list shows the filled icon with
 * the remove title. create passes the same list and activity to a new instance for a new
 * continuation, and invoke runs that copy's invokeSuspend at once. Unlike the add and remove
 * actions, it shows no toast.
 */
package app.core;

import android.view.MenuItem;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FavoriteStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Only whether this list is empty is read; its elements and exact size are ignored.
         */
        public final List favorites;
        public final EditActivity activity;

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new FavoriteStateUpdater(this.favorites, this.activity, continuation);
        }

        public FavoriteStateUpdater(List list, EditActivity editActivity, Continuation continuation) {
            super(2, continuation);
            this.favorites = list;
            this.activity = editActivity;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((
                    FavoriteStateUpdater
                    ) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows a failed resume value before any menu change is made.
            ResultKt.throwOnFailure(obj);
            if (this.favorites.isEmpty()) {
                MenuItem menuItem = this.activity.exportMenuItem;
                // Each step re-reads exportMenuItem and skips the change when it is null, so a
                // missing menu item is not an error.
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
            return Unit.INSTANCE;
        }
    }
