/*
 * Stores saved playlists in one SQLite table, with one row per playlist keyed by an
 * autoincrementing auto_id. A playlist is written once by addMultiUserDetails, which returns the
 * new id. getAutoIdLoggedInUser finds that id again by matching the stored details,
 * checkUserExists reports whether the row is still present, and the two delete methods remove it.
 * Every method reaches the database through the helper's getReadableDatabase or
 * getWritableDatabase, so onCreate builds the table on the first call.
 */
package com.galvalio.smarterspro19.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvalio.smarterspro19.model.MultiUserDBModel;

import java.util.ArrayList;

/** The saved playlists (users); a user's id is its auto_id. */
public class MultiUserDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv_multi_user.db";
    private static final int DATABASE_VERSION = 1;

    public MultiUserDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All detail columns are nullable TEXT, which is why the lookup by details wraps each one
        // in IFNULL.
        db.execSQL("CREATE TABLE multi_user (auto_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT,"
                + " password TEXT, magportal TEXT, type TEXT, magportal2 TEXT, mac_address TEXT, serial_number TEXT,"
                + " playlist_icon TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves a playlist at login; returns its id. */
    public int addMultiUserDetails(MultiUserDBModel user) {
        // A getter that returns null is stored as SQL NULL rather than an empty string.
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("username", user.getUsername());
        values.put("password", user.getPassword());
        values.put("magportal", user.getMagportal());
        values.put("type", user.getType());
        values.put("magportal2", user.getMagportal2());
        values.put("mac_address", user.getMacAddress());
        values.put("serial_number", user.getSerialNumber());
        values.put("playlist_icon", user.getPlaylistIcon());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and the long is
        // narrowed to int here.
        return (int) getWritableDatabase().insert("multi_user", null, values);
    }

    public ArrayList<MultiUserDBModel> getAllUsers() {
        ArrayList<MultiUserDBModel> list = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so ordering by auto_id lists playlists oldest first;
        // try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM multi_user ORDER BY auto_id", null)) {
            while (c.moveToNext()) {
                MultiUserDBModel user = new MultiUserDBModel(
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("username")),
                        c.getString(c.getColumnIndexOrThrow("password")),
                        c.getString(c.getColumnIndexOrThrow("magportal")),
                        c.getString(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("magportal2")),
                        c.getString(c.getColumnIndexOrThrow("mac_address")),
                        c.getString(c.getColumnIndexOrThrow("serial_number")),
                        c.getString(c.getColumnIndexOrThrow("playlist_icon")));
                // The constructor takes no id, so the row key is set afterwards; callers pass it
                // back to checkUserExists and the delete methods.
                user.setAutoId(c.getInt(c.getColumnIndexOrThrow("auto_id")));
                list.add(user);
            }
        }
        return list;
    }

    /** The id of the playlist with these details, or -1. */
    public int getAutoIdLoggedInUser(String name, String username, String password, String magportal, String type,
                                     String magportal2) {
        // Null is treated as an empty string on both sides, so a row saved with a null type
        // matches a call with a null type ('' = ''). mac_address, serial_number and playlist_icon
        // are not compared, and with no ORDER BY the id returned is whichever matching row comes
        // first.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT auto_id FROM multi_user WHERE IFNULL(name, '') = ?"
                        + " AND IFNULL(username, '') = ? AND IFNULL(password, '') = ? AND IFNULL(magportal, '') = ?"
                        + " AND IFNULL(type, '') = ? AND IFNULL(magportal2, '') = ?",
                new String[]{nz(name), nz(username), nz(password), nz(magportal), nz(type), nz(magportal2)})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    /** 1 while the playlist is saved, 0 once it is deleted. */
    public int checkUserExists(int userID) {
        // auto_id is the primary key, so the count is only ever 0 or 1.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM multi_user WHERE auto_id = ?",
                new String[]{String.valueOf(userID)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void deleteUserAPI(int userID) {
        getWritableDatabase().delete("multi_user", "auto_id = ?", new String[]{String.valueOf(userID)});
    }

    public void deletePlaylistOnServer(int userID, String type) {
        // The row is removed only when both the id and the stored type match; if the type differs,
        // nothing is deleted.
        getWritableDatabase().delete("multi_user", "auto_id = ? AND type = ?", new String[]{String.valueOf(userID), type});
    }
}
