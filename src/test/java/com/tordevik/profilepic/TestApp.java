package com.tordevik.profilepic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tordevik.profilepic.activity.EditActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers that drive the app as its user would on Robolectric.
 */
public final class TestApp {

    /** The editors that start opened and that the test has not closed yet. */
    private static final List<ActivityController<?>> editors = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while worker threads go on. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            startRequestedServices();
            idleFor(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            if (controller.get() instanceof EditActivity) editors.add(controller);
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Closes the editors that start opened, as leaving them would. A frame or photo that lands after
     * the test would otherwise lay the editor out while the next test sets up, before it has an
     * application, and fail that test.
     */
    public static void closeEditors() {
        List<ActivityController<?>> open = new ArrayList<>(editors);
        editors.clear();
        open.forEach(ActivityController::close);
    }

    /** Starts the frame downloader's service once the app asked for it, as the platform would. */
    public static void startRequestedServices() {
        Intent intent = shadowOf(app()).getNextStartedService();
        if (intent != null) {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
        }
    }

    /** Clicks the item at the position, laying the list out first. */
    public static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item at " + position);
        holder.itemView.performClick();
        idle();
    }

    /** The first visible descendant of the given type. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
