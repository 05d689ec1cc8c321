/*
 * Shows one recipe chosen by the title in the launching intent. It opens the shared DatabaseAccess
 * and fills the title, image, ingredients and method from it. A checkbox is tied to the recipe's
 * row id, so checking or unchecking it calls setOne or setZero for that row. The method text comes
 * from getSavedRecipeMethod when the recipe is opened from bookmarks, and from getPizzaRecipe
 * otherwise.
 */
package com.ixdetro.pizzarecipes;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdetro.pizzarecipes.databases.DatabaseAccess;

import java.util.Arrays;

public class DisplayRecipeActivity extends AppCompatActivity {

    DatabaseAccess db;
    String recipeTitle;
    int recipeId;
    CheckBox checkBoxBookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_recipe);

        recipeTitle = getIntent().getStringExtra("catName");
        boolean isFromBookmark = getIntent().getBooleanExtra("isFromBookmark", false);
        // row ids follow the order of the names array
        recipeId = Arrays.asList(getResources().getStringArray(R.array.recipe_names)).indexOf(recipeTitle) + 1;
        db = DatabaseAccess.getInstance(getApplicationContext());
        db.Open();

        ((TextView) findViewById(R.id.recipe_title)).setText(recipeTitle);
        ((ImageView) findViewById(R.id.recipe_image)).setImageResource(
                getResources().getIdentifier(db.getRecipeImage(recipeTitle), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.recipe_ingredients)).setText(db.getPizzaIngredients(recipeTitle));
        ((TextView) findViewById(R.id.recipe_method)).setText(
                isFromBookmark ? db.getSavedRecipeMethod(recipeTitle) : db.getPizzaRecipe(recipeTitle));

        checkBoxBookmark = findViewById(R.id.checkbox_bookmark);
        // Starts checked when the title is already among the saved recipes, so reopening a
        // bookmarked recipe shows it bookmarked.
        checkBoxBookmark.setChecked(db.getSavedRecipes().contains(recipeTitle));
        checkBoxBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the state after the click has already toggled it.
                if (checkBoxBookmark.isChecked())
                    db.setOne(recipeId);
                else
                    db.setZero(recipeId);
            }
        });
    }
}
