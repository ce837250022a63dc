package com.privilia.android.gpstrackerglobal;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class HelpChildClickListener implements ExpandableListView.OnChildClickListener {
    final HelpActivity activity;

    HelpChildClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The last topic holds the app's name and version: it leads to the feedback screen
        if (groupPosition == 5) {
            activity.startActivity(new Intent(activity, FeedbackActivity2.class));
            return true;
        }
        return false;
    }
}
