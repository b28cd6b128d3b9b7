/*
 * Robolectric tests for the settings and premium dialogs opened from the picker's videos tab.
 * start builds a picker through Host and keeps its first tab. settings taps that tab's setting
 * button and returns the dialog it shows, and next pops the picker's next started intent. Each
 * test taps a row and checks the intent, preference or billing state that follows.
 */
package app.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.Host;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private MRFilePickerActivity picker;
    private MediaListFragment tab;

    @Before
    public void start() throws Exception {
        Host.videos();
        picker = Host.picker();
        tab = (MediaListFragment) picker.pagerAdapter.firstFragment;
    }

    private Dialog settings() {
        tab.settingButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each call removes the intent it returns, so a later call sees only what later taps start.
     */
    private Intent next() {
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void languageChoiceRestartsThePickerInThatLanguage() throws Exception {
        settings().findViewById(R.id.ly_change_language).performClick();
        android.app.AlertDialog languages = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = languages.getListView();
        // The test expects Spanish at position 6 of the language list, so reordering that list
        // breaks it.
        list.performItemClick(list.getChildAt(6), 6, 6);
        // Runs the work the choice posted, after which the language is stored and the restart
        // intent exists.
        Host.idle();
        assertEquals("es", AppUtils.getString(picker, "language", ""));
        Intent restart = next();
        assertEquals(MRFilePickerActivity.class.getName(), restart.getComponent().getClassName());
        // The picker restarts as a new MRFilePickerActivity and finishes itself; the restarted one
        // must carry the stored locale in its configuration.
        assertTrue(picker.isFinishing());
        MRFilePickerActivity again = Host.start(restart);
        assertEquals("es", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void shareAndLinksSendTheirIntents() throws Exception {
        settings().findViewById(R.id.ly_share_app).performClick();
        // The share is wrapped in a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(picker.getPackageName()));

        settings().findViewById(R.id.ly_privacy).performClick();
        Intent privacy = next();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The link opens the URL stored under "privacy_policy_url", and the next check makes sure
        // that URL is not empty.
        assertEquals(Uri.parse(AppUtils.getString(picker, "privacy_policy_url", "")), privacy.getData());
        assertFalse(privacy.getData().toString().isEmpty());
    }

    @Test
    public void moreAppsRowsOpenTheStoreLinkOfAnAppThatIsNotInstalled() throws Exception {
        RecyclerView rows = settings().findViewById(R.id.ry_custom_module);
        // The list is measured and laid out at a fixed 480 by 400 so it creates its rows; without
        // that the holder lookup returns null.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 400);
        // A single row is expected: the one app in the list that is not installed.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void premiumPurchaseGoesToBillingAndLeavesTheAppUnpaid() throws Exception {
        tab.proButton.performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        assertNotNull(premium.findViewById(R.id.btn_premium_1));
        premium.findViewById(R.id.btn_premium_1).performClick();
        Host.settle(300);
        // The premium button leaves a purchase pending, but "is_sunscribed" stays false and
        // billingProcessor reports no subscription to the id under "sunscription_1".
        assertTrue(tab.purchasePending);
        assertFalse(AppUtils.getBoolean(picker, "is_sunscribed", false));
        assertFalse(tab.billingProcessor.isSubscribed(AppUtils.getString(picker, "sunscription_1", "")));
    }
}
