/*
 * Saves item names in SharedPrefs under the keys itemName0, itemName1 and so on, and reads them
 * back either as a fixed four-entry list or up to the first empty value. The default names come
 * from a string-array resource.
 */
package com.daltavio.ssjywjzapp.utils;

import android.content.Context;

import com.daltavio.ssjywjzapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemListStore {

    public static List getItemNames(Context context) {
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove on it
        // throws.
        return Arrays.asList(context.getResources().getStringArray(R.array.dummy_items));
    }

    public static void saveItemNames(Context context1,List itemNames) {
        // Clears one key past the new list so a later load stops there, e.g. 3 names clear
        // itemName0 to itemName3 and then write 0 to 2, leaving key 3 empty.
        for (int i = 0; i < itemNames.size()+1; i++) {

            SharedPrefs.remove2(context1, "itemName" + i);
        }

        for (int i = 0; i < itemNames.size(); i++) {

            SharedPrefs.putString2(context1, "itemName" + i, (String) itemNames.get(i));
        }


    }

    public static List loadItemNames(Context context,Boolean quickset) {
        List itemNames = new ArrayList();



        // Reads exactly three keys, with missing ones coming back as empty strings, then appends a
        // fixed label, giving four entries.
        if(quickset) {
            for (int i = 0; i < 3; i++) {
                itemNames.add(SharedPrefs.getString2(context, "itemName" + i, ""));
            }
            itemNames.add(3,"其他栏目");
        }else {
            // 读到第一个空值为止
            for (int i = 0; !SharedPrefs.getString2(context, "itemName" + i, "").isEmpty(); i++) {
                // A saved empty name ends the list early, and any names after it are not read.
                itemNames.add(SharedPrefs.getString2(context, "itemName" + i, ""));
            }
        }


        return itemNames;
    }

}
