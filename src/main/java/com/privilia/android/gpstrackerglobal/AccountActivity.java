package com.privilia.android.gpstrackerglobal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privilia.android.gpstrackerglobal.common2.AppUtils;
import com.privilia.android.gpstrackerglobal.common2.TS2;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    String loginName, password, phoneName;
    int mode;  // 0 is unset, 1 is create, 2 is add
    Button submitButton;
    private Context context;
    private TextView createAddHint;
    TextView loginResultView;
    private TextInputLayout loginNameLayout;
    private TextInputEditText loginNameInput, passwordInput, phoneNameInput;
    private BroadcastReceiver loginResultReceiver;
    private SentOutDatabase database;
    private LocalBroadcastManager localBroadcastManager;
    private Intent serviceIntent;

    private boolean validateInputs(String loginName, String password, String phoneName) {
        if (loginName.length() < 4) {
            showSnackbar(R.string.error_loginname_lessthan_4);
            return false;
        }
        if (password.length() < 4) {
            showSnackbar(R.string.error_password_lessthan_4);
            return false;
        }
        if (phoneName.equals("")) {
            showSnackbar(R.string.error_phonename_empty);
            return false;
        }
        return true;
    }

    private void showSnackbar(int resId) {
        Snackbar.make(findViewById(R.id.container), resId, Snackbar.LENGTH_SHORT).show();
    }

    private void clearInputs() {
        loginNameInput.setText("");
        passwordInput.setText("");
        phoneNameInput.setText("");
    }

    private void fillSavedCredentials() {
        String uName = GpsUtils.getStringPref(this, "UserName", "");
        if (uName.length() > 2) {
            loginNameInput.setText(uName);
            passwordInput.setText(GpsUtils.getStringPref(this, "Password", ""));
            phoneNameInput.setText(GpsUtils.getStringPref(this, "Nickname", ""));
        } else {
            loginNameInput.setText("");
            passwordInput.setText(generateDefaultPassword());
            phoneNameInput.setText("");
        }
    }

    // Takes the last six characters of the device id and maps hex letters a-f to digits 0-5.
    private String generateDefaultPassword() {
        String devId = GpsUtils.getImei(this);
        String pass;
        if (devId.length() < 6) {
            pass = (devId + "000000").substring(0, 6);
        } else {
            pass = devId.substring(devId.length() - 6, devId.length());
        }
        int len = pass.length();
        for (int i = 0; i < len; i++) {
            char a = pass.charAt(i);
            int offset = -1;
            if (a >= 'A' && a <= 'F') {
                offset = 'A';
            } else if (a >= 'a' && a <= 'f') {
                offset = 'a';
            }
            if (offset > -1) {
                pass = pass.replace(a, (char) (a - offset + '0'));
            }
        }
        return pass;
    }

    final void sendLocationRequest() {
        Log.d("gpsTrackerGlobal", "AA: will send out locations---");
        serviceIntent.putExtra("com.privilia.android.gpstrackerglobal.intentExtraName_SentOutCmdKind", 66);
        startService(serviceIntent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbCreate:
                mode = 1;
                loginNameLayout.setHint(getString(R.string.hint_login_name1));
                createAddHint.setText(R.string.hint_create);
                submitButton.setText(R.string.button_create);
                fillSavedCredentials();
                break;
            case R.id.rbAdd:
                mode = 2;
                loginNameLayout.setHint(getString(R.string.hint_login_name2));
                createAddHint.setText(R.string.hint_add);
                submitButton.setText(R.string.button_add);
                clearInputs();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAccountHint:
                AppUtils.openUrl(context, "http://m.tracker.example/" + AppUtils.currentLanguage());
                break;
            case R.id.btnCreateAdd:
                loginName = loginNameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                phoneName = phoneNameInput.getText().toString().trim();
                if (!validateInputs(loginName, password, phoneName)) {
                    return;
                }
                if (!GpsUtils.isNetworkConnected(context)) {
                    showSnackbar(R.string.hint_connect_internet);
                    return;
                }
                submitButton.setEnabled(false);
                if (mode == 1) {
                    StringBuilder packageVal = new StringBuilder(loginName).append(">~<").append(phoneName)
                            .append(">~<").append(password);
                    database.insertCommand(82, GpsUtils.encodeStringPacket(packageVal.toString()));
                    Log.d("gpsTrackerGlobal", "AA: will send out login info---");
                    serviceIntent.putExtra("com.privilia.android.gpstrackerglobal.intentExtraName_SentOutCmdKind", 82);
                } else if (mode == 2) {
                    StringBuilder packageVal = new StringBuilder(loginName).append(">~<").append(phoneName)
                            .append(">~<").append(password);
                    database.insertCommand(83, GpsUtils.encodeStringPacket(packageVal.toString()));
                    serviceIntent.putExtra("com.privilia.android.gpstrackerglobal.intentExtraName_SentOutCmdKind", 83);
                    Log.d("gpsTrackerGlobal", "AA: will send out phone add info---");
                } else {
                    return;
                }
                startService(serviceIntent);
                break;
            case R.id.tvLoginResult:
                if (GpsUtils.getBoolPref(this.context, "loginSettingSuccess", false)) {
                    AppUtils.openUrl(this.context, "http://m.tracker.example/" + AppUtils.currentLanguage());
                }
                break;
            default:  break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        context = this;

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_background));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        serviceIntent = new Intent(this, TS2.class);
        createAddHint = findViewById(R.id.tvCreateAddHint);
        loginResultView = findViewById(R.id.tvLoginResult);

        loginResultView.setOnClickListener(this);
        findViewById(R.id.tvAccountHint).setOnClickListener(this);

        loginNameLayout = findViewById(R.id.tlLoginName);
        loginNameInput = findViewById(R.id.tetLoginName);
        passwordInput = findViewById(R.id.tetPassword);
        phoneNameInput = findViewById(R.id.tetPhoneName);
        submitButton = findViewById(R.id.btnCreateAdd);
        submitButton.setOnClickListener(this);
        mode = 0;
        ((RadioGroup) findViewById(R.id.rgCreateAdd)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rbCreate)).setChecked(true);
        loginResultReceiver = new AccountStatusReceiver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        database = new SentOutDatabase(this);
        database.open();
        IntentFilter packetFilter = new IntentFilter();
        packetFilter.addAction("com.privilia.android.gpstrackerglobal.isLoginSettingSuccess");
        localBroadcastManager.registerReceiver(loginResultReceiver, packetFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (database != null) {
            database.close();
        }
        localBroadcastManager.unregisterReceiver(loginResultReceiver);
    }
}
