/*
 * Loads every image in the shared image collection, newest first, as PhotoItem records inside a
 * Kotlin suspend lambda bound to an ImageQuery. invoke builds a fresh instance through create and
 * runs invokeSuspend. invokeSuspend checks the query's isCancelled flag, queries MediaStore and
 * maps each row to a PhotoItem. There are no suspension points, so the whole query runs to
 * completion on whatever thread calls it.
 */
package app.picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.picker.model.ImageQuery;
import app.picker.model.PhotoItem;

import java.util.ArrayList;
import java.util.Arrays;
import util.NullChecks;

public final class RecentImagesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageQuery query;
    public final Object[] arguments;

    public RecentImagesLoader(ImageQuery imageQuery, Object[] args, Continuation continuation) {
        // Arity 2 matches the Function2 signature of invoke.
        super(2, continuation);
        this.query = imageQuery;
        this.arguments = args;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance made by create with the same query and arguments.
        return ((RecentImagesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object[] args = this.arguments;
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        ImageQuery imageQuery = this.query;
        imageQuery.getClass();
        NullChecks.checkParameter("params", argsCopy);
        ArrayList result = new ArrayList();
        // Cancellation is checked only once, before the query. A cancelled query returns an empty
        // list, and cancelling mid-scan does not stop the loop.
        if (!imageQuery.isCancelled) {
            ArrayList photos = new ArrayList();
            String[] projection = new String[]{"_id", "mime_type"};
            // Newest images first
            Cursor cursor = imageQuery.context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC");
            // A null cursor leaves the result empty instead of failing.
            if (cursor != null) {
                try {
                    // A missing column throws, which lands in the catch below and still closes the
                    // cursor.
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String mimeType = cursor.getString(mimeTypeColumn);
                        // Example: row id 42 gives EXTERNAL_CONTENT_URI with /42 appended, stored
                        // as a string in the PhotoItem.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        NullChecks.checkExpression("withAppendedId(MediaStor\u2026EXTERNAL_CONTENT_URI, id)", uri);
                        photos.add(new PhotoItem(id, uri.toString(), mimeType));
                    }
                } catch (Throwable e) {
                    // The failure is rethrown after the cursor is closed. closeFinally receives
                    // the original exception, so it is not lost if closing also fails.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                // Normal path: the cursor is closed with no pending exception.
                CloseableKt.closeFinally(cursor, null);
            }
            result.addAll(photos);
        }
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecentImagesLoader(this.query, this.arguments, continuation);
    }
}
