package com.privilia.android.gpstrackerglobal.common2;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privilia.android.gpstrackerglobal.GpsUtils;
import com.privilia.android.gpstrackerglobal.SentOutDatabase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Sends the queued commands to the tracking server: 66 location, 82 create an account, 83 add a phone
public class TS2 extends Service {
    private static final OkHttpClient httpClient = new OkHttpClient();
    private SentOutDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = new SentOutDatabase(this);
        database.open();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int kind = intent == null ? 0
                : intent.getIntExtra("com.privilia.android.gpstrackerglobal.intentExtraName_SentOutCmdKind", 0);
        if (kind == 66) {
            queueLocation();
        }
        Cursor cursor = database.getCommands();
        while (cursor.moveToNext()) {
            send(cursor.getLong(0), cursor.getInt(1), cursor.getString(2));
        }
        cursor.close();
        return START_NOT_STICKY;
    }

    @SuppressLint("MissingPermission")
    private void queueLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            database.insertCommand(66, GpsUtils.encodeStringPacket(location.getLatitude() + ">~<" + location.getLongitude()));
        }
    }

    private void send(final long id, final int kind, String packet) {
        String url = "https://m.tracker.example/cmd?im=" + GpsUtils.getImei(this) + "&k=" + kind + "&p=" + packet;
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) { onFailure(call, new IOException("Unexpected code " + response.code())); return; }
                String body = response.body().string();
                Log.d("gpsTrackerGlobal", "TS2: reply to " + kind + ": " + body);
                database.deleteCommand(id);
                if (kind == 82 || kind == 83) {
                    boolean success = "OK".equals(body);
                    GpsUtils.setBoolPref(TS2.this, "loginSettingSuccess", success);
                    reportLoginSetting(success, body);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("gpsTrackerGlobal", "TS2: command " + kind + " not sent", e);
                if (kind == 82 || kind == 83) {
                    reportLoginSetting(false, e.getMessage());
                }
            }
        });
    }

    // Tells the account screen how its 82/83 command ended: "success", and the server's or the error's text
    private void reportLoginSetting(boolean success, String message) {
        Intent result = new Intent("com.privilia.android.gpstrackerglobal.isLoginSettingSuccess");
        result.putExtra("success", success);
        result.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
