package com.obvarex.android.libcommonsv7;

import android.content.Context;
import android.provider.Settings;

public class CommonUtils {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String normalize(String text) {
        return text.trim();
    }
}
