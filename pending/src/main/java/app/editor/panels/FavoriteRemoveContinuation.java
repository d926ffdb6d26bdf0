package app.editor.panels;

import app.coroutines.ContextSuspendLambda;

import com.google.android.gms.internal.measurement.u1_2;

import continuations.Completion;

import failures.ResultChecks;

import functions.Lambda2;

import listutil.ListTools;

import recycler.PhotoAdapter;

import results.Done;

import scopes.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Removes the clicked favorite from the adapter's list as a coroutine body.
 */
public final class FavoriteRemoveContinuation
        extends ContextSuspendLambda
        implements Lambda2 {

    public final FavoriteAdapter adapter;

    public final FavoriteViewHolder favoriteItem;

    public FavoriteRemoveContinuation(FavoriteAdapter favoriteAdapter,
                                      FavoriteViewHolder viewHolder, Completion completion) {
        super(completion);
        this.adapter = favoriteAdapter;
        this.favoriteItem = viewHolder;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        return new FavoriteRemoveContinuation(this.adapter, this.favoriteItem, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance for the given completion and runs it straight
        // through without suspending.
        FavoriteRemoveContinuation continuation =
                (FavoriteRemoveContinuation) this.create((Scope) scope, (Completion) completion);
        Done done = Done.INSTANCE;
        continuation.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        PhotoAdapter favoriteAdapter = this.adapter;
        List currentList = favoriteAdapter.differ.currentList;
        u1_2.e(
                "currentList",
                currentList
        );
        // The list is copied because submitList compares list instances, so an in-place change to
        // currentList would not register as an update.
        ArrayList list = ListTools.toMutableList((Collection) currentList);
        // Removes by the holder's position at the time this runs, so the holder must still be
        // bound.
        list.remove(this.favoriteItem.getBindingAdapterPosition());
        favoriteAdapter.submitList(list);
        return Done.INSTANCE;
    }
}
