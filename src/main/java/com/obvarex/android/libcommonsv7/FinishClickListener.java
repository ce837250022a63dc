/*
 * Positive-button handler for the success dialog: it finishes the activity hosting the feedback
 * fragment, which closes the form.
 */
package com.obvarex.android.libcommonsv7;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final ResultDialogRunnable resultDialog;

    FinishClickListener(ResultDialogRunnable resultDialog) {
        this.resultDialog=resultDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resultDialog.fragment.activity.finish();
    }
}
