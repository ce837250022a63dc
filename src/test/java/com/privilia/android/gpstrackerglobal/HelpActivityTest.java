package com.privilia.android.gpstrackerglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private final HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    private final ExpandableListView list = activity.findViewById(R.id.elvHelp);

    private String child(int group, int child) {
        return ((Map<?, ?>) list.getExpandableListAdapter().getChild(group, child)).get("helptext").toString();
    }

    private boolean clickChild(int group, int child) {
        list.expandGroup(group);
        return list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    @Test
    public void listsSixTopicsWithTheirTexts() {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int[] entries = {6, 10, 2, 4, 3, 1};
        assertEquals(entries.length, adapter.getGroupCount());
        for (int group = 0; group < entries.length; group++) {
            assertEquals(entries[group], adapter.getChildrenCount(group));
        }
        assertEquals("Choose a login name of at least 4 characters.", child(0, 1));
        assertEquals("GPS Tracker Global  1.0", child(5, 0));

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int right = ReflectionHelpers.getField(list, "mIndicatorRight");
        assertEquals(metrics.widthPixels - Math.round(35 * metrics.density),
                (int) ReflectionHelpers.getField(list, "mIndicatorLeft"));
        assertEquals(metrics.widthPixels - Math.round(10 * metrics.density), right);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheAboutEntryOpensTheFeedbackScreen() {
        assertFalse(clickChild(4, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(clickChild(5, 0));
        assertEquals(FeedbackActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
