package com.privilia.android.gpstrackerglobal.common2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class AppUtils {
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
