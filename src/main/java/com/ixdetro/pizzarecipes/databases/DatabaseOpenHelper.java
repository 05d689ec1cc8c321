/*
 * Opens the bundled recipe database that SQLiteAssetHelper provides from the app's assets.
 */
package com.ixdetro.pizzarecipes.databases;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper{

    /**
     * SQLiteAssetHelper looks for this file under assets/databases.
     */
    private static final String DATABASE_NAME= "pizza_recipes.db";
    private static final int VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }
}
