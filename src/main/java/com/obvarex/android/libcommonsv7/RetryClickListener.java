/*
 * Positive-button handler for the failure dialog: it re-enables the send button disabled in
 * onSendClicked, clears the feedback text and dismisses the dialog, leaving the form open for
 * another try.
 */
package com.obvarex.android.libcommonsv7;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ResultDialogRunnable resultDialog;

    RetryClickListener(ResultDialogRunnable resultDialog) {
        this.resultDialog=resultDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resultDialog.fragment.sendButton.setEnabled(true);
        resultDialog.fragment.feedbackInput.setText("");
        dialog.dismiss();
    }
}
