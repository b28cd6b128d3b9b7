/*
 * Checks the rating dialog that the batch results screen shows. Setup opens the batch screen with
 * no jobs, runs ShowRateDialogTask against its view, and waits before taking the latest dialog. A
 * high star count leads to the store page. A low one replaces the dialog with a feedback form.
 * Both paths store "isRated" through AppUtils once the user finishes.
 */
package app.compress.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen.BatchScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.Host;
import app.batch.output.ShowRateDialogTask;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class RateJobsTest {
    private BatchScreenActivity results;
    private Dialog rate;

    @Before
    public void showAfterAResult() throws Exception {
        Host.prepare(true);
        results = Host.start(new Intent(RuntimeEnvironment.getApplication(), BatchScreenActivity.class));
        // The task is run directly, and the settle of 3500 gives the dialog time to appear before
        // it is read.
        new ShowRateDialogTask(results.screen).run();
        Host.settle(3500);
        rate = ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsSendTheStorePageAndMarkTheAppRated() {
        rate.findViewById(R.id.lav_star5).performClick();
        // The rate button is enabled once a star is picked; five stars then open an ACTION_VIEW on
        // the store page for this package.
        assertTrue(rate.findViewById(R.id.btn_rate).isEnabled());
        rate.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=" + results.getPackageName()));
        assertTrue(AppUtils.getBoolean(results, "isRated", false));
    }

    @Test
    public void twoStarsOpenTheFeedbackWhichRefusesEmptyTextAndClosesOnSent() {
        rate.findViewById(R.id.lav_star2).performClick();
        // Two stars with rate close the rating dialog and open the feedback dialog in its place.
        rate.findViewById(R.id.btn_rate).performClick();
        assertFalse(rate.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Submitting empty text shows the feedback toast, keeps the dialog open and does not mark
        // the app rated.
        feedback.findViewById(R.id.btnsubmit).performClick();
        assertEquals(results.getString(R.string.give_feedback_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        assertFalse(AppUtils.getBoolean(results, "isRated", false));
        ((EditText) feedback.findViewById(R.id.suggest_feedback_et)).setText("Faster please");
        feedback.findViewById(R.id.btnsubmit).performClick();
        assertFalse(feedback.isShowing());
        assertTrue(AppUtils.getBoolean(results, "isRated", false));
        // Sending feedback marks the app rated without opening the store page.
        assertEquals(null, shadowOf(results).getNextStartedActivity());
    }
}
