/*
 * Robolectric tests of the preview screen, opened with the uri of one saved red photo as its data.
 * Setup installs a fresh TestMediaStore into PickerTest's shared store and adds the photo through
 * PickerTest.putPhoto. Tests check that the image is shown, that each share button either names
 * its missing app in a toast or sends the image to the installed app with ACTION_SEND, that "more"
 * opens a chooser, that download reloads the interstitial, and what result home and up give.
 */
package com.tordevik.profilepic;

import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.tordevik.profilepic.activity.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    /**
     * The saved photo's uri, replaced before each test.
     */
    Uri saved;

    @Before
    public void savedImage() throws IOException {
        // The shared store must be set before putPhoto writes into it.
        PickerTest.store = TestMediaStore.install();
        saved = PickerTest.putPhoto("framed", 1000, Color.RED);
    }

    /** The preview as the editor opens it after saving: the saved image's uri as data. */
    PreviewActivity openPreview() {
        return TestApp.<PreviewActivity>start(new Intent(app(), PreviewActivity.class).setData(saved)).get();
    }

    /**
     * Registers a package with the shadow package manager so that the preview finds that app
     * installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheSavedImage() {
        PreviewActivity preview = openPreview();
        // Waits for a decoded bitmap whose corner pixel is red, that is, the saved photo itself
        // rather than an empty view.
        waitFor(() -> preview.getBinding().image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getBinding().image.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED);
        assertFalse(preview.isFinishing());
    }

    @Test
    public void withoutAnImageItCloses() {
        // Without a data uri the preview finishes during setup.
        PreviewActivity preview = TestApp.<PreviewActivity>start(new Intent(app(), PreviewActivity.class)).get();
        assertTrue(preview.isFinishing());
    }

    /** Each app's button names its app when that app is missing, and sends nothing. */
    @Test
    public void missingAppsAreNamed() {
        PreviewActivity preview = openPreview();
        // Each pair is a button id and the toast text expected when its app is missing.
        int[][] buttons = {{R.id.ivFacebook, R.string.facebook_not_installed},
                {R.id.ivWhatsapp, R.string.whatsapp_not_installed},
                {R.id.ivInstagram, R.string.instagram_not_installed}};
        for (int[] button : buttons) {
            preview.findViewById(button[0]).performClick();
            idle();
            assertEquals(app().getString(button[1]), ShadowToast.getTextOfLatestToast());
            // Null means the click started no activity.
            assertNull(shadowOf(preview).getNextStartedActivityForResult());
        }
    }

    /** An installed app gets the image through ACTION_SEND. */
    @Test
    public void installedAppsGetTheImage() {
        // Each pair is a button id and the package name of the app it sends to.
        int[][] buttons = {{R.id.ivFacebook, R.string.facebook_package_name},
                {R.id.ivWhatsapp, R.string.whatsapp_package_name},
                {R.id.ivInstagram, R.string.instagram_package_name}};
        // The packages are installed before the preview opens.
        for (int[] button : buttons) install(app().getString(button[1]));
        PreviewActivity preview = openPreview();
        for (int[] button : buttons) {
            preview.findViewById(button[0]).performClick();
            ShadowActivity.IntentForResult sent = shadowOf(preview).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
            // The send intent is addressed to that one package.
            assertEquals(app().getString(button[1]), sent.intent.getPackage());
            assertEquals("image/*", sent.intent.getType());
            assertEquals(saved, sent.intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        }
        // No toast at all across the three installed apps.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void moreOffersEveryApp() {
        PreviewActivity preview = openPreview();
        preview.getBinding().ivMore.performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // No package is set, so every app that accepts the send can answer.
        assertNull(send.getPackage());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    /** Download tells the user and, for those who have not bought, shows the interstitial, then loads the next. */
    @Test
    public void downloadShowsTheInterstitial() {
        PreviewActivity preview = openPreview();
        assertNotNull(TestApp.find(preview.getBinding().adContainer, com.google.android.gms.ads.AdView.class));
        // Kept so that a reload after the download can be detected by reference.
        Object ad = preview.interstitialAd;
        assertNotNull(ad);
        preview.getBinding().ivDownload.performClick();
        idle();
        assertEquals(app().getString(R.string.txt_download), ShadowToast.getTextOfLatestToast());
        assertNotNull(preview.interstitialAd);
        // A different instance after the click means the next interstitial was loaded.
        assertTrue(preview.interstitialAd != ad);
    }

    /** Home goes back with RESULT_OK; up goes back without it. */
    @Test
    public void homeAndUp() {
        PreviewActivity preview = openPreview();
        // The action_Home menu item finishes with RESULT_OK.
        shadowOf(preview).clickMenuItem(R.id.action_Home);
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // A second preview is needed because the first one has already finished.
        PreviewActivity other = openPreview();
        // The toolbar's navigation button finishes with RESULT_CANCELED.
        PickerTest.clickNavigation(other.getBinding().toolbar);
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
