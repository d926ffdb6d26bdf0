/*
 * Click handler for one frame thumbnail in the editor's border panel, bound to its holder, that
 * holder's adapter, the item and the item's position. On a tap it looks up the frame group of the
 * page now showing in the MainActivity's view pager and checks the frame at the captured position.
 * A pro frame launches the upgrade screen; any other frame shows the loading overlay and opens the
 * editor, first downloading a custom frame that is not yet stored under its category folder.
 */
package app.editor.panels;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import borders.BorderItem;
import model.FrameCategory;
import model.FrameGroup;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.UpgradeActivity;

import java.io.File;

import storage.AppFolders;
import util.NullChecks;

public final class FrameClickListener
        implements View.OnClickListener {
    public final BorderViewHolder holder;
    public final EditorPanelAdapter parentAdapter;
    public final BorderItem item;
    /**
     * Position captured when the listener was created; it indexes the current page's frame list,
     * not the holder's live binding position.
     */
    public final int position;

    public FrameClickListener(
            BorderViewHolder holder,
            EditorPanelAdapter parentAdapter,
            BorderItem item,
            int position
    ) {
        this.holder = holder;
        this.parentAdapter = parentAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        int position = this.position;
        BorderViewHolder holder = this.holder;
        NullChecks.checkParameter("this$0", holder);
        EditorPanelAdapter parentAdapter = this.parentAdapter;
        NullChecks.checkParameter("this$1", parentAdapter);
        BorderItem item = this.item;
        NullChecks.checkParameter("$item", item);
        // -1 is RecyclerView.NO_POSITION: a holder without a bound entry ignores the tap.
        if (holder.getBindingAdapterPosition() != -1) {
            FrameListener listener = (FrameListener) parentAdapter.listener;
            if (listener != null) {
                // The full-size path is the thumbnail path with every thumb/ removed, e.g.
                // gold/thumb/a.png becomes gold/a.png.
                String url = item.url.replace("thumb/", "");
                MainActivity activity = (MainActivity) listener;
                FrameGroupAdapter groupAdapter = activity.viewPagerAdapter;
                if (groupAdapter == null) {
                    NullChecks.throwUninitialized("viewPagerAdapter");
                    throw null;
                }
                // The group is taken from the page now on screen, so that page and this list must
                // belong together for the position to match.
                int currentItem = activity.getBinding().viewPager.getCurrentItem();
                Object group = groupAdapter.groups.get(currentItem);
                NullChecks.checkExpression("list[position]", group);
                FrameGroup page = (FrameGroup) group;
                FrameCategory category = page.category;
                String name = category.getName();
                // Lock state is read from the page's frame list at the captured position rather
                // than from item, so both must refer to the same frame.
                boolean unlocked = !((BorderItem) page.frames.get(position)).pro;
                // count holds the category style value and goes in the third argument of both
                // createDownloadTask and openEditor.
                int count = category.getStyle();
                int isCustom = category.type;
                if (!unlocked) {
                    Intent intent = new Intent(activity, UpgradeActivity.class);
                    // Pro frames never reach the editor here; the upgrade activity is started
                    // through settingsLauncher instead.
                    activity.settingsLauncher.launch(intent);
                } else {
                    FrameLayout ivFrame = (FrameLayout) activity.getBinding().loadingLayout.container;
                    // Stays 0 for non-custom frames and takes the category count only when a
                    // stored custom file is opened.
                    int frameCount = 0;
                    ivFrame.setVisibility(0);
                    // Custom frames are downloaded once and then loaded from local storage.
                    if (isCustom != 0) {
                        File borderdir = new File(AppFolders.framesDir(activity), name);
                        if (!borderdir.isDirectory()) {
                            borderdir.mkdirs();
                        }
                        // Takes the text after the last slash, so gold/a.png gives a.png; a url
                        // without a slash is used whole.
                        String fileName = url.substring(url.lastIndexOf('/') + 1);
                        NullChecks.checkExpression("this as java.lang.String).substring(startIndex)", fileName);
                        if (!new File(borderdir, fileName).exists()) {
                            String absolutePath = new File(borderdir, fileName).getAbsolutePath();
                            NullChecks.checkExpression("File(dirBorderCategory, name).absolutePath", absolutePath);
                            // The download gets category.getCount() directly, and the method
                            // returns with the loading overlay still showing.
                            activity.downloadTaskId = activity.createDownloadTask
                                    (url, absolutePath, name, count, category.getCount(), position, isCustom)
                                    .start();
                            return;
                        }
                        ((AppCompatTextView) activity.getBinding().loadingLayout.message)
                                .setText(activity.getString(R.string.loading_frame));
                        // Replaces the remote url with a file URI of the stored copy.
                        url = Uri.fromFile(new File(borderdir, fileName)).toString();
                        NullChecks.checkExpression(
                                "fromFile(File(dirBorderCategory, name)).toString()",
                                url
                        );
                        frameCount = category.getCount();
                    }
                    activity.openEditor(url, name, count, frameCount, position, isCustom);
                }
            }
        }
    }
}
