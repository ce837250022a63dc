package com.privilia.android.gpstrackerglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privilia.android.gpstrackerglobal.common2.TS2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServers;
import stubs.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private static final String KIND = "com.privilia.android.gpstrackerglobal.intentExtraName_SentOutCmdKind";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TrackingServer server = StubServers.tracking;
    private final List<ActivityController<AccountActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        server.down = false;
        useDevice("3f2a9c81d04be5a7");
    }

    // Each screen is stopped after its test, as the phone does when another comes to the front
    @After
    public void closeScreens() {
        for (ActivityController<AccountActivity> screen : screens) {
            screen.pause().stop();
        }
        screens.clear();
    }

    private AccountActivity open() {
        screens.add(Robolectric.buildActivity(AccountActivity.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    private void useDevice(String deviceId) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(AccountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void fillAndTap(AccountActivity activity, String login, String password, String phone) {
        ((TextView) activity.findViewById(R.id.tetLoginName)).setText(login);
        ((TextView) activity.findViewById(R.id.tetPassword)).setText(password);
        ((TextView) activity.findViewById(R.id.tetPhoneName)).setText(phone);
        activity.findViewById(R.id.btnCreateAdd).performClick();
    }

    // Fills the form and taps the button; TS2 then runs as the phone would run it, until the screen shows the answer
    private void submit(AccountActivity activity, String login, String password, String phone, int kind) throws Exception {
        fillAndTap(activity, login, password, phone);
        assertFalse(activity.findViewById(R.id.btnCreateAdd).isEnabled());
        runService(kind);
        waitFor(() -> activity.findViewById(R.id.btnCreateAdd).isEnabled());
    }

    private void runService(int kind) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(kind, intent.getIntExtra(KIND, 0));
        Robolectric.buildService(TS2.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void createsAnAccountAndSendsTheLocation() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        AccountActivity activity = open();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbCreate)).isChecked());
        assertEquals("414507", text(activity, R.id.tetPassword));

        submit(activity, "anna", "414507", "Anna's phone", 82);
        assertEquals(app.getString(R.string.login_success), text(activity, R.id.tvLoginResult));
        assertEquals("414507", server.accounts.get("anna"));
        assertEquals("Anna's phone", server.phones.get("3f2a9c81d04be5a7").name);
        assertEquals("anna", GpsUtils.getStringPref(app, "UserName", ""));
        assertEquals("Anna's phone", GpsUtils.getStringPref(app, "Nickname", ""));

        runService(66);
        waitFor(() -> "52.5,13.25".equals(server.phones.get("3f2a9c81d04be5a7").location));
        waitFor(() -> new SentOutDatabase(app).getCommands().getCount() == 0);

        activity.findViewById(R.id.tvLoginResult).performClick();
        assertEquals("http://m.tracker.example/en", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void addsThisPhoneToAnAccountAndRefusesAWrongPassword() throws Exception {
        useDevice("aaaa0001");
        submit(open(), "bert", "5555", "Bert's phone", 82);
        closeScreens();
        shadowOf(app).getNextStartedService(); // the first phone's location request
        useDevice("bbbb0002");
        AccountActivity activity = open();
        ((RadioButton) activity.findViewById(R.id.rbAdd)).setChecked(true);
        assertEquals("", text(activity, R.id.tetPassword));
        assertEquals(app.getString(R.string.button_add), text(activity, R.id.btnCreateAdd));

        submit(activity, "bert", "6666", "Tablet", 83);
        assertEquals("Unknown login name or wrong password.", text(activity, R.id.tvLoginResult));
        assertFalse(GpsUtils.getBoolPref(app, "loginSettingSuccess", true));
        assertNull(server.phones.get("bbbb0002"));

        submit(activity, "bert", "5555", "Tablet", 83);
        assertEquals(app.getString(R.string.login_success), text(activity, R.id.tvLoginResult));
        assertEquals("bert", server.phones.get("bbbb0002").login);
        assertEquals("Tablet", server.phones.get("bbbb0002").name);
        assertEquals(66, shadowOf(app).getNextStartedService().getIntExtra(KIND, 0));

        server.down = true;
        submit(activity, "bert", "5555", "Tablet", 83);
        assertEquals("Unexpected code 503", text(activity, R.id.tvLoginResult));
    }

    private void assertRefused(String login, String password, String phone, int message) {
        AccountActivity activity = open();
        fillAndTap(activity, login, password, phone);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(message), text(activity, R.id.snackbar_text));
        assertTrue(activity.findViewById(R.id.btnCreateAdd).isEnabled());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void checksTheInputsAndTheNetworkBeforeSending() {
        assertRefused("abc", "123456", "Phone", R.string.error_loginname_lessthan_4);
        assertRefused("abcd", "123", "Phone", R.string.error_password_lessthan_4);
        assertRefused("abcd", "123456", " ", R.string.error_phonename_empty);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertRefused("abcd", "123456", "Phone", R.string.hint_connect_internet);
    }

    @Test
    public void accountHintOpensTheWebsite() {
        AccountActivity activity = open();
        activity.findViewById(R.id.tvAccountHint).performClick();
        Intent website = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://m.tracker.example/en", website.getDataString());
        activity.findViewById(R.id.tvLoginResult).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
