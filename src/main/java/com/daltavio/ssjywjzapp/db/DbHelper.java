/*
 * Single SQLiteOpenHelper for the app's database file, handed out by getInstance. onCreate builds
 * all three tables the first time the database is opened at version 1.
 */
package com.daltavio.ssjywjzapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the shopping cart, saved chat users (robots) and received invitations.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ssjywjz.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_USERS = "users";
    static final String TABLE_INVITE_MESSAGES = "invite_messages";

    /**
     * Created lazily under the class lock; one instance serves every DAO.
     */
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so passing an activity here does not hold on to it.
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_shopping_cart (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " product_id TEXT UNIQUE ON CONFLICT REPLACE, num TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_USERS + " (username TEXT PRIMARY KEY, nick TEXT,"
                + " avatar TEXT, is_robot INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_INVITE_MESSAGES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
