package com.tordevik.profilepic;

import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tordevik.profilepic.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** The editor as the home opens it for a bundled frame. */
    static EditActivity openEditor(String category, int count, int position) {
        Intent intent = new Intent(app(), EditActivity.class)
                .putExtra("frame_path", "file:///android_asset/Frames/" + category + "/" + (position + 1) + ".webp")
                .putExtra("frame_category_name", category)
                .putExtra("frame_count", count)
                .putExtra("frame_pro", 0)
                .putExtra("frame_pos", position)
                .putExtra("frame_is_custom", 0);
        EditActivity editor = TestApp.<EditActivity>start(intent).get();
        waitFor(() -> editor.getBinding().progressLayout.progressContainer.getVisibility() == View.GONE);
        return editor;
    }

    @Test
    public void frameLoads() {
        EditActivity editor = openEditor("Basic", 53, 0);
        assertNotNull(editor.getBinding().myStickerView.currentGLView.frameShader);
        assertEquals("file:///android_asset/Frames/Basic/1.webp", editor.selectedFrame);
    }
}
