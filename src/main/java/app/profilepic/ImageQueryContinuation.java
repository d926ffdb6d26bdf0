/*
 * Coroutine body that lists the images in shared media storage that sit in the app's own folder,
 * newest first, as content URI strings. It picks the media URI, filter column and pattern by
 * Android version, queries through the activity's content resolver and reads only the _id of each
 * row. It returns an empty list when no resolver or cursor is available, and null after logging
 * any exception.
 */
package app.profilepic;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.tordevik.profilepic.R;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import util.NullChecks;

public final class ImageQueryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SavedFragment fragment;

	public ImageQueryContinuation(SavedFragment savedFragment, Continuation completion) {
		super(2, completion);
		this.fragment = savedFragment;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ImageQueryContinuation(fragment, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((ImageQueryContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Uri contentUri;
		ArrayList paths;
		Cursor cursor;
		ResultKt.throwOnFailure(result);
		try {
			// From API 29 the filter matches relative_path, otherwise the bucket name; the
			// projection leaves out relative_path below 29.
			if (Build.VERSION.SDK_INT >= 29) {
				contentUri = MediaStore.Images.Media.getContentUri("external");
			} else {
				contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			}
			String selection = Build.VERSION.SDK_INT >= 29 ? "relative_path like ? " : "bucket_display_name like ? ";
			String[] projection = Build.VERSION.SDK_INT >= 29 ? new String[]{"_id", "_display_name", "relative_path", "bucket_display_name", "bucket_id", "width"} : new String[]{"_id", "_display_name", "bucket_display_name", "bucket_id", "width"};
			String appTitle = fragment.getString(R.string.app_title);
			NullChecks.checkExpression("getString(com.tordevik.local.R.string.app_title)", appTitle);
			// With an app title of Frames, API 29+ matches paths such as Pictures/Frames/ through
			// %/Frames/%, while older versions match any bucket name containing Frames.
			String[] selectionArgs = Build.VERSION.SDK_INT >= 29 ? new String[]{"%/" + appTitle + "/%"} : new String[]{"%" + appTitle + "%"};
			paths = new ArrayList();
			ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
			if (contentResolver == null) {
				return paths;
			}
			// Sorting by date_added descending puts the most recent images first in paths.
			cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, "date_added COLLATE NOCASE DESC");
			if (cursor == null) {
				return paths;
			}
			try {
				int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
				while (cursor.moveToNext()) {
					// Each row's _id is appended to the images content URI to build the string
					// added to paths.
					Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(columnIndexOrThrow));
					NullChecks.checkExpression("withAppendedId(\n        \u2026                        )", withAppendedId);
					String uri = withAppendedId.toString();
					NullChecks.checkExpression("contentUri.toString()", uri);
					paths.add(uri);
				}
				cursor.close();
				CloseableKt.closeFinally(cursor, null);
				return paths;
			} catch (Throwable th) {
				// close the cursor, then rethrow the original failure
				try {
					throw th;
				} catch (Throwable th2) {
					CloseableKt.closeFinally(cursor, th);
					throw th2;
				}
			}
		} catch (Exception e) {
			Log.d("MediaStoreException", "The exception for getData is " + e);
		}
		// Reached only after an exception is logged, so null here is distinct from the empty list
		// returned when nothing could be queried.
		return null;
	}
}
