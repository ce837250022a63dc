/*
 * Receives the outcome of the feedback upload on OkHttp's background thread. A successful reply
 * body goes to FeedbackFragment.handleReply, while a network error or a non-success status, which
 * is routed here, shows the failure dialog with result -1 on the UI thread.
 */
package com.obvarex.android.libcommonsv7;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FeedbackCallback implements Callback {
    final FeedbackFragment fragment;

    FeedbackCallback(FeedbackFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) { onFailure(call, new IOException("Unexpected code " + response.code())); return; }
        String body = response.body().string();
        Log.d("libSampleCommonsv7", "Feedback reply:" + body);
        fragment.handleReply(body);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("libSampleCommonsv7","Failed to upload a new group  ------");
        fragment.activity.runOnUiThread(new ResultDialogRunnable(fragment,-1));
    }
}
