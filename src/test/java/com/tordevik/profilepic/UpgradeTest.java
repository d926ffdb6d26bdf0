package com.tordevik.profilepic;

import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.UpgradeActivity;
import com.tordevik.profilepic.licence.LicenceActivity;
import com.tordevik.profilepic.setting.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.SliderHelper;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @After
    public void ownNothing() {
        k2.c_2.markOwnedForTest("unlock_pro", false);
    }

    static boolean purchased() {
        return SliderHelper.getInstance(app()).isPurchased();
    }

    /** The upgrade screen as the home's premium button opens it, connected and with the product fetched. */
    static UpgradeActivity openUpgrade() {
        return TestApp.<UpgradeActivity>start(new Intent(app(), UpgradeActivity.class)).get();
    }

    /** The rating dialog the home offers once the categories loaded, or null. */
    static AlertDialog ratingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    // Upgrade: buying while the store answers unpaid shows its error, and nothing unlocks.
    @Test
    public void buyUnpaidShowsTheErrorAndStaysLocked() {
        UpgradeActivity upgrade = openUpgrade();
        upgrade.getBinding().purchaseButton.performClick();
        idle();
        assertEquals("Purchase error 3. If payment was deducted from your account, please contact to developer.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(purchased());
        assertEquals(app().getString(R.string.txt_buy), upgrade.getBinding().purchaseButton.getText().toString());
    }

    // Upgrade: buying a product the store already owns unlocks it.
    @Test
    public void buyOwnedUnlocks() {
        k2.c_2.markOwnedForTest("unlock_pro", true);
        UpgradeActivity upgrade = openUpgrade();
        upgrade.getBinding().purchaseButton.performClick();
        idle();
        assertTrue(purchased());
        assertEquals("Unlocked", upgrade.getBinding().purchaseButton.getText().toString());
    }

    // Upgrade: restore with the product owned unlocks; with nothing owned it says so and stays locked.
    @Test
    public void restore() {
        UpgradeActivity upgrade = openUpgrade();
        upgrade.getBinding().secondaryButton.performClick();
        idle();
        assertEquals("No purchase found to restore.", ShadowToast.getTextOfLatestToast());
        assertFalse(purchased());

        k2.c_2.markOwnedForTest("unlock_pro", true);
        upgrade.getBinding().secondaryButton.performClick();
        idle();
        assertEquals("Purchase restore successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Unlocked", upgrade.getBinding().purchaseButton.getText().toString());
        assertTrue(purchased());
    }

    // Upgrade: close and back both finish with RESULT_OK.
    @Test
    public void closeAndBackFinishWithOk() {
        UpgradeActivity upgrade = openUpgrade();
        upgrade.getBinding().tertiaryButton.performClick();
        assertTrue(upgrade.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());

        UpgradeActivity again = openUpgrade();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    // Home → premium button → restore an owned purchase → close: the home drops the button and ads, and unlocks pro frames.
    @Test
    public void upgradeFromHomeRefreshesIt() {
        MainActivity home = HomeTest.startHome();
        home.getBinding().premiumButton.performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        k2.c_2.markOwnedForTest("unlock_pro", true);
        UpgradeActivity upgrade = TestApp.<UpgradeActivity>start(request).get();
        upgrade.getBinding().secondaryButton.performClick();
        idle();
        upgrade.getBinding().tertiaryButton.performClick();
        shadowOf(home).receiveResult(request, shadowOf(upgrade).getResultCode(), shadowOf(upgrade).getResultIntent());
        idleFor(1000);
        assertEquals(View.GONE, home.getBinding().premiumButton.getVisibility());
        assertEquals(0, home.getBinding().adContainer.getChildCount());
        assertEquals(View.GONE, HomeTest.page(home, 3).findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.viewLock).getVisibility());
    }

    // Licence check: with nothing owned the launcher hands on to the home after a second, flag unset.
    @Test
    public void licenceCheckOpensTheHome() {
        LicenceActivity licence = Robolectric.buildActivity(LicenceActivity.class).setup().get();
        idleFor(500);
        assertNull(shadowOf(licence).peekNextStartedActivity());
        idleFor(700);
        assertEquals(MainActivity.class.getName(), shadowOf(licence).getNextStartedActivity().getComponent().getClassName());
        assertTrue(licence.isFinishing());
        assertFalse(purchased());
    }

    // Licence check: an owned unlock_pro sets the flag, so the home starts without the premium button or ads.
    @Test
    public void licenceCheckFindsTheOwnedPurchase() {
        k2.c_2.markOwnedForTest("unlock_pro", true);
        MainActivity home = HomeTest.startHome();
        assertTrue(purchased());
        assertEquals(View.GONE, home.getBinding().premiumButton.getVisibility());
        assertNull(TestApp.find(home.getBinding().adContainer, com.google.android.gms.ads.AdView.class));
        assertNull(home.interstitialAd);
    }

    // Settings: opened from the home menu, shows its title and up arrow; up finishes and the home takes the result.
    @Test
    public void settingsFromTheHomeMenu() {
        MainActivity home = HomeTest.startHome();
        shadowOf(home).clickMenuItem(R.id.action_setting);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), request.getComponent().getClassName());
        SettingsActivity settings = TestApp.<SettingsActivity>start(request).get();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        TestApp.find(toolbar, android.widget.ImageButton.class).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(settings).getResultCode(), null);
        idle();
        assertEquals(View.VISIBLE, home.getBinding().premiumButton.getVisibility());
    }

    // Rating: offered about two seconds after the categories load; a low rating turns it into the
    // feedback form, whose submit hands the text to a mail app, and it is not offered again.
    @Test
    public void lowRatingSendsFeedbackAndIsNotOfferedAgain() {
        MainActivity home = HomeTest.startHome();
        AlertDialog dialog = ratingDialog();
        assertNotNull(dialog);
        RatingBar bar = dialog.findViewById(R.id.dialog_rating_rating_bar);
        bar.setRating(0.5f);
        View form = dialog.findViewById(R.id.dialog_rating_feedback);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        ((android.widget.EditText) form).setText("More frames please");
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("More frames please", mail.getStringExtra(Intent.EXTRA_TEXT));

        ShadowDialog.reset();
        HomeTest.startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Rating: "Not now" closes it without the never flag, so it is offered next time; a high rating opens the store page.
    @Test
    public void notNowAndHighRating() {
        HomeTest.startHome();
        AlertDialog dialog = ratingDialog();
        dialog.findViewById(R.id.dialog_rating_button_positive).performClick();
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        MainActivity next = HomeTest.startHome();
        AlertDialog again = ratingDialog();
        assertNotNull(again);
        ((RatingBar) again.findViewById(R.id.dialog_rating_rating_bar)).setRating(5f);
        assertFalse(again.isShowing());
        Intent store = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.tordevik.profilepic", store.getDataString());
    }
}
