package com.privilia.android.gpstrackerglobal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServers;

// The start: plays the phone under Robolectric. It starts the stand-in servers, finds the app's launcher
// activities through the package manager, starts each of them and prints what its screen shows.
@RunWith(RobolectricTestRunner.class)
public class Phone {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d04be5a7");
        PackageManager pm = app.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(app, info.activityInfo.name);
            Class<Activity> screen = (Class<Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + info.loadLabel(pm) + " (" + screen.getSimpleName() + ")");
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : "  (" + text.getHint() + ")";
            if (text.length() > 0 || !hint.isEmpty()) {
                System.out.println(view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
