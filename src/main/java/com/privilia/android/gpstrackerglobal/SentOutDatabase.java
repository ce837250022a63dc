package com.privilia.android.gpstrackerglobal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The commands waiting to be sent to the tracking server: _id, kind, packet
public class SentOutDatabase extends SQLiteOpenHelper {
    public SentOutDatabase(Context context) {
        super(context, "sentout.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sentout (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, packet TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        getWritableDatabase();
    }

    public void insertCommand(int kind, String packet) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("packet", packet);
        getWritableDatabase().insert("sentout", null, values);
    }

    public Cursor getCommands() {
        return getWritableDatabase().query("sentout", new String[]{"_id", "kind", "packet"}, null, null, null, null, "_id");
    }

    public void deleteCommand(long id) {
        getWritableDatabase().delete("sentout", "_id=" + id, null);
    }
}
