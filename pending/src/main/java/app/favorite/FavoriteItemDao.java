package app.favorite;

import callbacks.CallbackUtils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import handler.HandlerCallback;

import com.tordevik.profilepic.R;
import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.n_2;

import helper.SliderHelper;

import concurrent.CallableContinuation;

import script.Evaluator;

import tasks.TaskResult;

import room.RoomDatabase;
import room.RoomQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import threads.ThreadMarker;

import sqlite.SqliteStatement;

import solver.FilterHolder;
import solver.SolverVariable;

// The four slots are shared; what they hold depends on the constructor that built the instance.
public final class FavoriteItemDao implements os.CancelListener, factory.Factory {

    public static FavoriteItemDao sharedInstance;
    public final Object database;
    public Object insertAdapter;
    public Object deleteAdapter;
    public Object updateAdapter;

    /**
     * The database slot must be non-null here, because synchronizing on null throws
     * NullPointerException.
     */
    public final void close() {
        synchronized (database) {
            CallbackUtils.invoke(deleteAdapter);
        }
    }

    /**
     * Only kinds 2 and 9 fill any slot. Every other kind leaves all four slots null.
     */
    public FavoriteItemDao(int kind) {
        switch (kind) {
            case 2: {
                this.database = new FilterHolder(256, 0);
                this.insertAdapter = new FilterHolder(0x100, 0);
                this.deleteAdapter = new FilterHolder(256, 0);
                this.updateAdapter = new SolverVariable[32];
            }
            break;
            case 9: {
                database = new Object();
                // The handler delivers its messages on the main thread, whichever thread builds
                // this instance.
                insertAdapter = new Handler(Looper.getMainLooper(), new HandlerCallback(3, this));
            }
            break;
            default:
                database = null;
                break;
        }
    }

    public FavoriteItemDao(Object database, Object insertAdapter, Object deleteAdapter, Object updateAdapter) {
        this.database = database;
        this.insertAdapter = insertAdapter;
        this.deleteAdapter = deleteAdapter;
        this.updateAdapter = updateAdapter;
    }

    public FavoriteItemDao(View view, ViewGroup group, androidx.fragment.app.g_2 animationInfo, androidx.fragment.app.i_2 operation) {
        this.updateAdapter = operation;
        this.database = view;
        this.insertAdapter = group;
        this.deleteAdapter = animationInfo;
    }

    public final void insertItem(FavoriteItemEntity favoriteItemEntity) {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            b41 statementAdapter = (b41) this.deleteAdapter;
            SqliteStatement databaseStatement = statementAdapter.c();
            try {
                statementAdapter.F(databaseStatement, favoriteItemEntity);
                databaseStatement.executeUpdateDelete();
            } finally {
                statementAdapter.s(databaseStatement);
            }
            // This is reached only if binding and execution did not throw. The outer finally ends
            // the transaction on both paths.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void onCancel() {
        ((View) this.database).clearAnimation();
        ((ViewGroup) this.insertAdapter).endViewTransition((View) this.database);
        ((androidx.fragment.app.g_2) this.deleteAdapter).b();
    }

    public static FavoriteItemDao inflate(LayoutInflater layoutInflater, RecyclerView parent) {
        int missingId;
        // missingId tracks the first absent child so that the exception names it. The delete
        // button is checked before the image view.
        View root = layoutInflater.inflate(R.layout.photo_picker_item_selected, parent, false);
        missingId = R.id.button_delete_selection;
        AppCompatImageView deleteButton = (AppCompatImageView) com.bumptech.glide.e_2.p(root, R.id.button_delete_selection);
        if (deleteButton != null) {
            AppCompatImageView imageView = (AppCompatImageView) com.bumptech.glide.e_2.p(root, R.id.image_view);
            if (imageView != null) {
                return new FavoriteItemDao((FrameLayout) root, deleteButton, imageView, (FrameLayout) root);
            }
            missingId = R.id.image_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public FavoriteItemDao(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new adapter.InsertionAdapter(this, database, 7);
        this.deleteAdapter = new FavoriteItemDeleteOrUpdateAdapter(database, 0);
        this.updateAdapter = new FavoriteItemDeleteOrUpdateAdapter(database, 1);
    }

    public final ArrayList findByFrameName(String frameName) {
        // A null frameName binds NULL. In SQL, frame_name = NULL is never true, so a null argument
        // yields an empty list.
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM favorite_item WHERE frame_name=?");
        if (frameName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, frameName);
        }

        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = com.bumptech.glide.c_2.B(database, query);

        ArrayList list;
        try {
            int idIndex = SliderHelper.getColumnIndexOrThrow(cursor, "id");
            int frameNameIndex = SliderHelper.getColumnIndexOrThrow(cursor, "frame_name");
            int frameCategoryIndex = SliderHelper.getColumnIndexOrThrow(cursor, "frame_category");
            int frameProIndex = SliderHelper.getColumnIndexOrThrow(cursor, "frame_pro");
            int frameCountIndex = SliderHelper.getColumnIndexOrThrow(cursor, "frame_count");
            int framePosIndex = SliderHelper.getColumnIndexOrThrow(cursor, "frame_pos");
            int frameIsCustomIndex = SliderHelper.getColumnIndexOrThrow(cursor, "frame_is_custom");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(frameNameIndex) ? null : cursor.getString(frameNameIndex);
                String category = cursor.isNull(frameCategoryIndex) ? null : cursor.getString(frameCategoryIndex);
                int pro = cursor.getInt(frameProIndex);
                int count = cursor.getInt(frameCountIndex);
                int pos = cursor.getInt(framePosIndex);
                int isCustom = cursor.getInt(frameIsCustomIndex);
                list.add(new FavoriteItemEntity(id, name, category, pro, count, pos, isCustom));
            }
        } finally {
            // The cursor is closed and the query released even when a column lookup throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    public final FavoriteItemDao newChild() {
        // The child shares this evaluator and takes this instance as its parent, so names it
        // cannot resolve fall back here.
        return new FavoriteItemDao(this, (Evaluator) this.insertAdapter);
    }

    public final n_2 evaluate(n_2 value) {
        return ((Evaluator) this.insertAdapter).evaluate(this, value);
    }

    public final n_2 evaluateAll(com.google.android.gms.internal.measurement.d_2 block) {
        // An empty block returns n_2.f. Otherwise the entries are evaluated in iterator order. The
        // first result that is an f_2 is returned at once and the remaining entries are skipped.
        // If none is, the last result is returned.
        n_2 result = n_2.f;

        Iterator iterator = block.r();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            n_2 value = ((Evaluator) this.insertAdapter).evaluate(this, block.p(index));
            if (value instanceof f_2) {
                return value;
            }

            result = value;
        }

        return result;
    }

    /**
     * The lookup checks the local map first and then walks the parent chain. A name that is absent
     * everywhere throws IllegalArgumentException.
     */
    public final n_2 resolve(String string) {
        if (((Map) this.deleteAdapter).containsKey(string)) {
            return (n_2) ((Map) deleteAdapter).get(string);
        }
        FavoriteItemDao parent = (FavoriteItemDao) this.database;
        if (parent != null) {
            return parent.resolve(string);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", string));
    }

    /**
     * This writes only to the current scope. A name listed in updateAdapter is left untouched, and
     * a null value removes the local entry instead of storing null.
     */
    public final void define(String string, n_2 value) {
        if (((Map) updateAdapter).containsKey(string)) {
            return;
        }

        if (value == null) {
            ((Map) deleteAdapter).remove(string);
        } else {
            ((Map) deleteAdapter).put(string, value);
        }
    }

    /**
     * A name not bound locally but bound in an ancestor is written in the nearest such ancestor,
     * subject to that scope's own updateAdapter check. Any other name is bound here, as define
     * does.
     */
    public final void assign(String string, n_2 value) {
        if (!((Map) this.deleteAdapter).containsKey(string)) {
            FavoriteItemDao parent = (FavoriteItemDao) this.database;
            if (parent != null && parent.isDefined(string)) {
                ((FavoriteItemDao) this.database).assign(string, value);
                return;
            }
        }
        if (((Map) this.updateAdapter).containsKey(string)) {
            return;
        }

        if (value == null) {
            ((Map) this.deleteAdapter).remove(string);
        } else {
            ((Map) this.deleteAdapter).put(string, value);
        }
    }

    public final boolean isDefined(String string) {
        if (((Map) this.deleteAdapter).containsKey(string)) {
            return true;
        }
        FavoriteItemDao parent = (FavoriteItemDao) this.database;
        return parent != null && parent.isDefined(string);
    }

    /**
     * deleteAdapter holds this scope's bindings, and updateAdapter holds the names that define and
     * assign must never change. Both start empty.
     */
    public FavoriteItemDao(FavoriteItemDao parent, Evaluator root) {
        this.deleteAdapter = new HashMap();
        this.updateAdapter = new HashMap();
        this.database = parent;
        this.insertAdapter = root;
    }

    public FavoriteItemDao(Executor executor) {
        this.deleteAdapter = new Object();
        this.updateAdapter = new ThreadLocal();
        this.insertAdapter = taskutil.TaskUtils.forResult(null);
        this.database = executor;
        executor.execute(new ThreadMarker(7, this));
    }

    /**
     * This records the message, the class name and the trimmed stack. The cause is converted
     * recursively, so updateAdapter is null only at the last link of the cause chain.
     */
    public FavoriteItemDao(Throwable throwable, crash.StackTraceTrimmer stackTraceElementConverter) {
        this.database = throwable.getLocalizedMessage();
        this.insertAdapter = throwable.getClass().getName();
        this.deleteAdapter = stackTraceElementConverter.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        Object causeData;
        if (cause != null) {
            causeData = new FavoriteItemDao(cause, stackTraceElementConverter);
        } else {
            causeData = null;
        }

        this.updateAdapter = causeData;
    }

    public final TaskResult submitTask(Callable task) {
        // Under the lock, the new task is chained after the current tail, and the tail then moves
        // past it. Each submission therefore waits for the one before it, and tasks run in
        // submission order.
        synchronized (this.deleteAdapter) {
            TaskResult result = ((tasks.Task) this.insertAdapter).continueWith((Executor) this.database, new CallableContinuation(this, 8, task));
            this.insertAdapter = result.continueWith((Executor) this.database, new queue.QueueContinuation(0, this));
            return result;
        }
    }

    public final TaskResult submitTaskWithFallback(Callable task) {
        synchronized (this.deleteAdapter) {
            // This uses the same chaining as submitTask, but attaches the callable through
            // continueWithTask.
            TaskResult result = ((tasks.Task) this.insertAdapter).continueWithTask((Executor) this.database, new CallableContinuation(this, 8, task));
            this.insertAdapter = result.continueWith((Executor) this.database, new queue.QueueContinuation(0, this));
            return result;
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((inject.Provider) database).get();
        persistence.EventStore remoteConfigManager = (persistence.EventStore) ((inject.Provider) insertAdapter).get();
        scheduling.SchedulerConfig authInfoProvider = (scheduling.SchedulerConfig) ((inject.Provider) deleteAdapter).get();
        time.Clock clock = (time.Clock) ((inject.Provider) updateAdapter).get();

        return new scheduling.JobScheduler(context, remoteConfigManager, authInfoProvider);
    }
}
