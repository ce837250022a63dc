/*
 * Shows the contact and name rows while the reply checkbox is checked and removes them from the
 * layout (GONE) when it is cleared; it reads the fragment's rootView, so the view must already be
 * inflated.
 */
package com.obvarex.android.libcommonsv7;

import android.view.View;
import android.widget.CompoundButton;

class ContactVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final FeedbackFragment fragment;

    ContactVisibilityListener(FeedbackFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int visibility=isChecked?View.VISIBLE:View.GONE;
        fragment.rootView.findViewById(R.id.tlContact).setVisibility(visibility);
        fragment.rootView.findViewById(R.id.tlName).setVisibility(visibility);
    }
}
