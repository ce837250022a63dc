/*
 * Forwards taps on the send button to FeedbackFragment.onSendClicked, which validates and submits
 * the form.
 */
package com.obvarex.android.libcommonsv7;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    SendClickListener(FeedbackFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSendClicked();
    }
}
