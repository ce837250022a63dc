package com.obvarex.android.libcommonsv7;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ExpandableListView;

public class ListViewUtils {
    // Moves the group indicator to the end: from rightDp to endDp before the screen's width
    // (relative bounds, which the theme's indicatorStart does not override)
    public static void setUp(Activity activity, ExpandableListView listView, int rightDp, int endDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        listView.setIndicatorBoundsRelative(width - dpToPx(metrics, rightDp), width - dpToPx(metrics, endDp));
    }

    private static int dpToPx(DisplayMetrics metrics, int dp) {
        return (int) (dp * metrics.density + 0.5f);
    }
}
