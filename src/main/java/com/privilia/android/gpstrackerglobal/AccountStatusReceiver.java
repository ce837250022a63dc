package com.privilia.android.gpstrackerglobal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AccountStatusReceiver extends BroadcastReceiver {
    final AccountActivity activity;

    AccountStatusReceiver(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.submitButton.setEnabled(true);
        if (intent.getBooleanExtra("success", false)) {
            activity.loginResultView.setText(R.string.login_success);
            GpsUtils.setStringPref(activity, "UserName", activity.loginName);
            GpsUtils.setStringPref(activity, "Password", activity.password);
            GpsUtils.setStringPref(activity, "Nickname", activity.phoneName);
            activity.sendLocationRequest();
        } else {
            activity.loginResultView.setText(intent.getStringExtra("message"));
        }
    }
}
