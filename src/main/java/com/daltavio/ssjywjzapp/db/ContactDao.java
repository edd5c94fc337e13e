/*
 * Reads and writes the users table through the shared DbHelper. Robots are rows with is_robot = 1.
 * saveUsers swaps the whole robot set inside one transaction, getRobotUsers rebuilds RobotUser
 * objects keyed by user name, and deleteLocal removes any row by name, robot or not. The methods
 * synchronize on the instance, so calls on one ContactDao do not interleave, but separate
 * instances still share the same database.
 */
package com.daltavio.ssjywjzapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltavio.ssjywjzapp.domain.RobotUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat users kept in the local database: the robot list and the locally known contacts.
 */
public class ContactDao {

    private final DbHelper helper;

    public ContactDao(Context context) {
        helper = DbHelper.getInstance(context);
    }

    /** Replaces the saved robots with users. */
    public synchronized void saveUsers(List<RobotUser> users) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction means a failure midway leaves the old robots in place: an exception
        // skips setTransactionSuccessful, so endTransaction rolls everything back.
        db.beginTransaction();
        try {
            db.delete(DbHelper.TABLE_USERS, "is_robot = 1", null);
            for (RobotUser user : users) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                values.put("nick", user.getNick());
                values.put("avatar", user.getAvatar());
                values.put("is_robot", 1);
                // username is the primary key, so a contact already stored under the same name is
                // replaced and becomes a robot row.
                db.insertWithOnConflict(DbHelper.TABLE_USERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The saved robots by user name, or null when none are saved. */
    public synchronized Map<String, RobotUser> getRobotUsers() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(DbHelper.TABLE_USERS, new String[]{"username", "nick", "avatar"},
                "is_robot = 1", null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                // Returns null rather than an empty map when nothing is saved, so callers must
                // check for it.
                return null;
            }
            Map<String, RobotUser> users = new HashMap<String, RobotUser>();
            do {
                RobotUser user = new RobotUser(cursor.getString(0));
                user.setNick(cursor.getString(1));
                user.setAvatar(cursor.getString(2));
                // Every robot gets the same index letter.
                user.setInitialLetter("#");
                users.put(user.getUsername(), user);
            } while (cursor.moveToNext());
            return users;
        } finally {
            cursor.close();
        }
    }

    /** Forgets a user saved here. */
    public synchronized void deleteLocal(String username) {
        helper.getWritableDatabase().delete(DbHelper.TABLE_USERS, "username = ?", new String[]{username});
    }
}
