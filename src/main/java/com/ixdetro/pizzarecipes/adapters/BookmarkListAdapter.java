/*
 * Shows each bookmark title as one plain text row, using the platform's single-line list item
 * layout.
 */
package com.ixdetro.pizzarecipes.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class BookmarkListAdapter extends ArrayAdapter<String> {

    public BookmarkListAdapter(Context context, ArrayList<String> titleList) {
        super(context, android.R.layout.simple_list_item_1, titleList);
    }
}
