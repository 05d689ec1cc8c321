/*
 * Wraps one shared SQLite database of pizza recipes, opened through DatabaseOpenHelper. Callers
 * get the single instance, call Open() first, and then use the query and update methods, which all
 * read or change the pizza_recipes_in_english table. The is_saved column is the bookmark flag:
 * setOne and setZero change it, and the getSaved methods filter on it.
 */
package com.ixdetro.pizzarecipes.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DatabaseAccess {

    /**
     * A lazily created singleton shared by every caller.
     */
    private static DatabaseAccess databaseAccess;
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseOpenHelper databaseOpenHelper;

    public DatabaseAccess(Context context){
        this.databaseOpenHelper=new DatabaseOpenHelper(context);
    }

    /**
     * Only the first call builds the instance, so the context passed to later calls is ignored.
     */
    public static DatabaseAccess getInstance(Context context){
        if(databaseAccess==null)
            databaseAccess=new DatabaseAccess(context);

        return databaseAccess;
    }

    /**
     * Sets the handle that every query method uses; calling a query before this fails on a null
     * database.
     */
    public void Open(){

        this.sqLiteDatabase=this.databaseOpenHelper.getWritableDatabase();

    }

    public void Close(){

        if(this.sqLiteDatabase!=null)
            this.sqLiteDatabase.close();

    }

    /**
     * The loop keeps the last matching row, and it returns an empty string when no recipe has this
     * name.
     */
    public  String getPizzaIngredients(String name){

        String result="";
        Cursor cursor=this.sqLiteDatabase.rawQuery("select recipe_ingredients from pizza_recipes_in_english where recipe_name=?",new String[]{String.valueOf(name)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            result=cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public  String getPizzaRecipe(String recipeName){

        String result="";
        Cursor cursor=this.sqLiteDatabase.rawQuery("select recipe_method from pizza_recipes_in_english where recipe_name=?",new String[]{String.valueOf(recipeName)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            result=cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public  String getRecipeImage(String name){

        String result="";
        Cursor cursor=this.sqLiteDatabase.rawQuery("select recipe_image from pizza_recipes_in_english where recipe_name=?",new String[]{String.valueOf(name)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            result=cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Names come back in cursor order; the list is empty when nothing is bookmarked.
     */
    public ArrayList<String> getSavedRecipes(){
        ArrayList<String> savedRecipeNameList=new ArrayList<>();
        Cursor cursor=this.sqLiteDatabase.rawQuery("select recipe_name from pizza_recipes_in_english where is_saved=1",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            savedRecipeNameList.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return savedRecipeNameList;
    }

    /**
     * Only the image of the last saved row survives the loop, so with several bookmarks the
     * earlier ones are dropped.
     */
    public String getSavedRecipeImage(){
        String result="";
        Cursor cursor=this.sqLiteDatabase.rawQuery("select recipe_image from pizza_recipes_in_english where is_saved=1",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            result=cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Marks the row whose id matches rowNum as bookmarked. Calling moveToFirst is what runs the
     * statement, since the cursor does not execute until its rows are first accessed.
     */
    public ArrayList<String> setOne(int rowNum){
        ArrayList<String> array=new ArrayList<>();
        Cursor cursor=this.sqLiteDatabase.rawQuery("UPDATE pizza_recipes_in_english SET is_saved = 1 WHERE id LIKE "+rowNum,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            array.add(cursor.getString(5));
            cursor.moveToNext();
        }
        cursor.close();
        return array;
    }
    /**
     * The counterpart of setOne: it clears the bookmark flag for the matching id.
     */
    public ArrayList<String> setZero(int rowNum){
        ArrayList<String> array=new ArrayList<>();
        Cursor cursor=this.sqLiteDatabase.rawQuery("UPDATE pizza_recipes_in_english SET is_saved = 0 WHERE id LIKE "+rowNum,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            array.add(cursor.getString(5));
            cursor.moveToNext();
        }
        cursor.close();
        return array;
    }

    /**
     * Returns the method only for a bookmarked recipe; otherwise it returns an empty string.
     */
    public  String getSavedRecipeMethod(String recipeName){

        String result="";
        Cursor cursor=this.sqLiteDatabase.rawQuery("select recipe_method from pizza_recipes_in_english where is_saved=1 AND recipe_name=?",new String[]{String.valueOf(recipeName)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            result=cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

}
