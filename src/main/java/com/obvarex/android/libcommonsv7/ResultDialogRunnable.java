/*
 * Builds and shows the result dialog after an upload and must run on the UI thread, which is why
 * callers post it with runOnUiThread. Only result 1 counts as success; -1 from a failed request or
 * an unreadable reply, and any other total, show the failure message.
 */
package com.obvarex.android.libcommonsv7;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ResultDialogRunnable implements Runnable {
    final FeedbackFragment fragment;
    final int resultCode;
    ResultDialogRunnable(FeedbackFragment fragment,int result) {
        this.fragment=fragment;
        this.resultCode=result;
    }
    @Override
    public void run() {
        AlertDialog.Builder alertDialog;
        String sPositive;
        DialogInterface.OnClickListener positive;

        // Neither dialog can be cancelled, so the user must press confirm, which either closes the
        // activity or resets the form.
        if(resultCode==1) {
            alertDialog=new AlertDialog.Builder(fragment.activity)
                    .setTitle(fragment.getString(R.string.feedback))
                    .setMessage(R.string.feedbackSuccess)
                    .setCancelable(false);
            sPositive = fragment.getString(R.string.confirm);
            positive = new FinishClickListener(this);
        } else {
            alertDialog = new AlertDialog.Builder(fragment.activity)
                    .setTitle(fragment.getString(R.string.feedback))
                    .setMessage(R.string.feedbackFail)
                    .setCancelable(false);
            sPositive = fragment.getString(R.string.confirm);
            positive = new RetryClickListener(this);
        }

        alertDialog.setPositiveButton(sPositive, positive).create().show();
    }
}
