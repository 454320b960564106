/*
 * Keeps one table of added player app names in its own SQLite file, with the auto-increment id
 * fixing insertion order. getExternalPlayer returns every row in that order. CheckPlayerExistense
 * tests whether a given name is already stored.
 */
package com.galvalio.smarterspro19.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvalio.smarterspro19.model.ExternalPlayerModelClass;

import java.util.ArrayList;

/** The external player apps the user added for "play with". */
public class ExternalPlayerDataBase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv_external_player.db";
    private static final int DATABASE_VERSION = 1;

    public ExternalPlayerDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created; onUpgrade is empty, so this is the only schema
        // the file ever gets.
        db.execSQL("CREATE TABLE external_player (id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<ExternalPlayerModelClass> getExternalPlayer() {
        ArrayList<ExternalPlayerModelClass> list = new ArrayList<>();
        // Returns an empty list when the table has no rows; try-with-resources closes the cursor
        // even if reading a row throws.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, app_name FROM external_player ORDER BY id", null)) {
            while (c.moveToNext()) {
                ExternalPlayerModelClass player = new ExternalPlayerModelClass();
                player.setId(c.getInt(0));
                player.setAppName(c.getString(1));
                list.add(player);
            }
        }
        return list;
    }

    public boolean CheckPlayerExistense(String appName) {
        // SQLite's default BINARY collation makes = case-sensitive, so "VLC" and "vlc" count as
        // different names; the result is true when at least one row matches.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM external_player WHERE app_name = ?",
                new String[]{appName})) {
            return c.moveToFirst();
        }
    }
}
