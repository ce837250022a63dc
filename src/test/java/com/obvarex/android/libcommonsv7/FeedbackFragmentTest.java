package com.obvarex.android.libcommonsv7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.privilia.android.gpstrackerglobal.FeedbackActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    private FeedbackActivity2 activity;

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        StubServers.feedback.down = false;
        activity = Robolectric.buildActivity(FeedbackActivity2.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d04be5a7");
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private AlertDialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        int stored = StubServers.feedback.feedbacks.size();
        view(R.id.etFeedback).setText("   ");
        view(R.id.btnSend).performClick();
        assertEquals(activity.getString(R.string.emptyFeedback), ShadowToast.getTextOfLatestToast());
        assertTrue(view(R.id.btnSend).isEnabled());
        assertEquals(stored, StubServers.feedback.feedbacks.size());
    }

    @Test
    public void sentFeedbackReachesTheServerAndSuccessClosesTheScreen() throws Exception {
        view(R.id.cbxReply).performClick();
        view(R.id.etName).setText(" Anna ");
        view(R.id.etFeedback).setText("Works well & fast");
        view(R.id.btnSend).performClick();
        assertFalse(view(R.id.btnSend).isEnabled());
        AlertDialog dialog = waitForDialog();
        Map<String, String> sent = StubServers.feedback.feedbacks.get(StubServers.feedback.feedbacks.size() - 1);
        assertEquals("GPS Tracker Global", sent.get("ap"));
        assertEquals("1.0", sent.get("v"));
        assertEquals("3f2a9c81d04be5a7", sent.get("im"));
        assertEquals("Anna", sent.get("nm"));
        assertEquals("", sent.get("p"));
        assertEquals("Works well & fast", sent.get("fb"));
        assertEquals("https://www.feedback.example/z3/jsp2/androidFeedback.jsp", ShadowLog.getLogsForTag("libSampleCommonsv7").get(0).msg);

        assertEquals(activity.getString(R.string.feedbackSuccess), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anyOtherAnswerLetsTheUserWriteAgain() throws Exception {
        StubServers.feedback.down = true;
        view(R.id.etFeedback).setText("Lost");
        view(R.id.btnSend).performClick();
        AlertDialog dialog = waitForDialog();
        assertEquals(activity.getString(R.string.feedbackFail), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view(R.id.btnSend).isEnabled());
        assertEquals("", view(R.id.etFeedback).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void replyShowsTheContactFieldsAndThePickedAccountFillsIt() {
        assertEquals(View.GONE, activity.findViewById(R.id.tlContact).getVisibility());
        view(R.id.cbxReply).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tlName).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tlContact).getVisibility());

        view(R.id.etContact).requestFocus();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "anna@example.com"));
        assertEquals("anna@example.com", view(R.id.etContact).getText().toString());
    }
}
