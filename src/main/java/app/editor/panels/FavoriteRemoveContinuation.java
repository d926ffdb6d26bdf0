/*
 * Coroutine body that drops one favorite entry from a FavoriteAdapter's shown list. It copies the
 * current list, removes the entry from the copy and submits it, so the base adapter diffs the new
 * list against the old one.
 */
package app.editor.panels;


import app.favorite.FavoriteItemEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import util.NullChecks;

public final class FavoriteRemoveContinuation
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final FavoriteAdapter adapter;

    public final FavoriteItemEntity favoriteItem;

    public FavoriteRemoveContinuation(FavoriteAdapter favoriteAdapter,
                                      FavoriteItemEntity item, Continuation completion) {
        // Arity 2 matches the Function2 shape of scope plus completion.
        super(2, completion);
        this.adapter = favoriteAdapter;
        this.favoriteItem = item;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance for each run with the same adapter and item; the scope value is
        // not kept.
        return new FavoriteRemoveContinuation(this.adapter, this.favoriteItem, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FavoriteRemoveContinuation continuation =
                (FavoriteRemoveContinuation) this.create(scope, (Continuation) completion);
        Unit done = Unit.INSTANCE;
        // The body has no suspension point, so it runs to the end right here and invoke returns
        // Unit.
        continuation.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FavoriteAdapter favoriteAdapter = this.adapter;
        List currentList = favoriteAdapter.getCurrentList();
        NullChecks.checkExpression(
                "currentList",
                currentList
        );
        // ArrayList.remove(Object) drops the first element equal to favoriteItem and leaves the
        // list as it is when none matches.
        ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) currentList);
        // Removes the item that was deleted from the database, wherever it stands now.
        list.remove(this.favoriteItem);
        favoriteAdapter.submitList(list);
        return Unit.INSTANCE;
    }
}
