/*
 * An in-memory media store for Robolectric tests, answering the app's content resolver calls to
 * the media store authority. addPhoto inserts a row, then writes PNG bytes to a cache file named
 * after the row's new id. query, update and delete act on one row when the uri ends in an id, and
 * on the selection otherwise. A delete-request call only records its uris, so confirmDelete must
 * come after that call.
 */
package com.tordevik.profilepic;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The device's media store for tests: image rows in one SQLite table, their bytes in files, and the
 * system's delete request, which deletes its rows once the user confirms.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate with a null path, so the table lives in memory and dies with the
     * provider.
     */
    private SQLiteDatabase db;
    /** The uris of the last delete request, deleted by {@link #confirmDelete()}. */
    public ArrayList<Uri> deleteRequest;

    /**
     * Registering under MediaStore.AUTHORITY routes the app's media store queries, inserts, file
     * opens and calls here.
     */
    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // is_pending and orientation default to 0, so inserted rows read as finished and
        // unrotated.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " relative_path TEXT, bucket_display_name TEXT, bucket_id INTEGER, width INTEGER,"
                + " height INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT,"
                + " is_pending INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0, _size INTEGER, _data TEXT)");
        return true;
    }

    /** Puts a photo into the given folder, as the camera or another app would. */
    public Uri addPhoto(String folder, String name, Bitmap bitmap, long dateAdded) throws IOException {
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        // A folder of "Camera" gives "Pictures/Camera/", which insert turns into bucket name
        // "Camera".
        values.put("relative_path", "Pictures/" + folder + "/");
        values.put("date_added", dateAdded);
        values.put("mime_type", "image/png");
        Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The file name comes from the id that insert assigned, so the bytes can only be written
        // after the insert.
        try (FileOutputStream out = new FileOutputStream(file(uri))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    public int count() {
        // Queries the table directly, so the thumbnails check in query never applies.
        try (Cursor cursor = db.rawQuery("SELECT _id FROM images", null)) {
            return cursor.getCount();
        }
    }

    public ContentValues row(Uri uri) {
        try (Cursor cursor = query(uri, null, null, null, null)) {
            // The uri must name an existing row, because the cursor is read without checking that
            // it has one.
            cursor.moveToFirst();
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            return row;
        }
    }

    /** The user confirms the system's delete request. */
    public void confirmDelete() {
        // deleteRequest stays null until call records a request, so this needs that call first.
        for (Uri uri : deleteRequest) delete(uri, null, null);
    }

    private File file(Uri uri) {
        return new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri));
    }

    private static String where(Uri uri, String selection) {
        String id = "_id=" + ContentUris.parseId(uri);
        // The parentheses keep an OR inside the selection from escaping the id check: uri .../7
        // with "a=1 OR b=2" gives "(a=1 OR b=2) AND _id=7".
        return selection == null ? id : "(" + selection + ") AND " + id;
    }

    private static boolean hasId(Uri uri) {
        // A collection uri ends in a word such as "media", while an item uri ends in its numeric
        // id.
        return uri.getLastPathSegment().matches("\\d+");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // This device keeps no thumbnails: readers fall back to the image itself.
        if (uri.getPath().contains("thumbnails")) return new MatrixCursor(projection);
        return db.query("images", projection, hasId(uri) ? where(uri, selection) : selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String path = values.getAsString("relative_path");
        if (path != null) {
            String[] parts = path.split("/");
            // "Pictures/Camera/".split("/") gives ["Pictures", "Camera"], since split drops the
            // trailing empty string, so the bucket is "Camera"; the same folder name always gives
            // the same bucket_id.
            row.put("bucket_display_name", parts[parts.length - 1]);
            row.put("bucket_id", parts[parts.length - 1].hashCode());
        }
        // Seconds, not milliseconds, for rows inserted without a date.
        if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000);
        // Every new item gets an external images uri, whatever uri the caller passed.
        Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, row));
        ContentValues data = new ContentValues();
        data.put("_data", file(item).getAbsolutePath());
        // _data is filled in by a second step because the file path needs the id from the insert.
        db.update("images", data, where(item, null), null);
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, hasId(uri) ? where(uri, selection) : selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", hasId(uri) ? where(uri, selection) : selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method gets null.
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) return null;
        ClipData uris = extras.getParcelable("clip_data", ClipData.class);
        deleteRequest = new ArrayList<>();
        // Only stores the uris; nothing is deleted until confirmDelete.
        for (int i = 0; i < uris.getItemCount(); i++) deleteRequest.add(uris.getItemAt(i).getUri());
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                new Intent("android.provider.action.REQUEST_DELETE"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
