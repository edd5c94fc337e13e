/*
 * Keeps shopping cart rows in the SQLite table tb_shopping_cart, each pairing a product_id with a
 * num quantity, both stored as strings. One lazily created shared instance serves all callers.
 * Each operation gets a database from DbHelper through the application context and runs one query
 * or statement. It then calls closeResources, which closes the database and the cursor held in the
 * instance fields. Because those handles live in shared fields, operations must not overlap.
 * Quantity reads fall back to "1" when nothing is stored.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltavio.ssjywjzapp.DemoApplication;
import com.daltavio.ssjywjzapp.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车数据库存储操作.
 *
 */
public class ShoppingCartDb {

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance to
     * other threads.
     */
    private static volatile ShoppingCartDb instance = null;

    /**
     * Both fields hold only the handles of the latest operation; the cursor field is assigned only
     * by getCount and getQuantity.
     */
    private SQLiteDatabase database;
    private Cursor cursor;

    public static ShoppingCartDb getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed it from each creating one.
        if (instance == null) {
            synchronized (ShoppingCartDb.class) {
                if (instance == null) {
                    instance = new ShoppingCartDb();
                }
            }
        }
        return instance;
    }

    /**
     * The fields are not reset to null, so this closes whatever the last operation left in them.
     */
    public void closeResources() {
        if (database != null) {
            database.close();
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public int getCount() {
        try {
            database = DbHelper.getInstance(DemoApplication.getInstance()
                    .getApplicationContext()).getReadableDatabase();
            int count = 0;
            cursor = database.rawQuery(
                    "select count(*) from tb_shopping_cart", null);
            if (cursor.moveToFirst()) {
                // count(*) yields a single row; the long is narrowed to int.
                count = (int) cursor.getLong(0);
            }
            return count;
        } finally {
            closeResources();
        }
    }

    public void addItem(String id, String num) {
        // A null or empty id or quantity skips the insert silently, without opening the database.
        if (id != null && !"".equals(id) && num != null && !"".equals(num)) {
            database = DbHelper.getInstance(DemoApplication.getInstance().getApplicationContext()).getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("product_id", id);
            cv.put("num", num);
            database.insert("tb_shopping_cart", null, cv);
            closeResources();
        }
    }

    public void removeItem(String id) {
        if (id != null) {
            database = DbHelper.getInstance(DemoApplication.getInstance()
                    .getApplicationContext()).getReadableDatabase();
            // Removes every row carrying this product id.
            database.delete("tb_shopping_cart", "product_id =?", new String[]{id});
            closeResources();
        }
    }

    public void clear() {
        database = DbHelper.getInstance(DemoApplication.getInstance()
                .getApplicationContext()).getReadableDatabase();
        // A null where clause deletes all rows.
        database.delete("tb_shopping_cart", null, null);
        closeResources();
    }

    /**
     * 根据id更新数量.
     */
    public void updateQuantity(String id, String quantity) {
        // Returning here happens before the try, so the database is never opened and the finally
        // block does not run.
        if (id == null || "".equals(id) || quantity == null
                || "".equals(quantity)) {
            return;
        }
        try {
            database = DbHelper.getInstance(DemoApplication.getInstance()
                    .getApplicationContext()).getReadableDatabase();
            ContentValues values = new ContentValues();
            if (id == null || "".equals(id) || quantity == null
                    || "".equals(quantity)) {
                return;
            }
            values.put("num", quantity);
            // Changes every row with this product id; if none matches, nothing is written and no
            // row is added.
            database.update("tb_shopping_cart", values, "product_id=?",
                    new String[]{id});
        } finally {
            closeResources();
        }
    }

    public String getQuantity(String id) {
        if (id == null) {
            // A null id gets the same default as an id with no stored row.
            return "1";
        }
        try {
            database = DbHelper.getInstance(DemoApplication.getInstance()
                    .getApplicationContext()).getReadableDatabase();
            cursor = database.query("tb_shopping_cart",
                    new String[]{"num"}, "product_id=?",
                    new String[]{id}, null, null, null);
            if (cursor.moveToFirst()) {
                // The string is read before finally closes the cursor, so a stored "3" comes back
                // as "3".
                return cursor.getString(0);
            }
        } finally {
            closeResources();
        }
        return "1";
    }

    public List<String> getProductIds() {
        try {
            database = DbHelper.getInstance(DemoApplication.getInstance()
                    .getApplicationContext()).getReadableDatabase();
            List<String> list = new ArrayList<String>();
            Cursor idCursor = database.query("tb_shopping_cart",
                    new String[]{"product_id"}, null, null, null, null, null);
            if (idCursor.moveToFirst()) {
                do {
                    String id = idCursor.getString(0);
                    // Null or empty ids are left out; rows keep the query's order, as no ORDER BY
                    // is given.
                    if ((id != null) && (!"".equals(id))) {
                        list.add(id);
                    }
                } while (idCursor.moveToNext());
            }
            // An empty table yields an empty list, not null.
            return list;
        } finally {
            closeResources();
        }
    }
}
