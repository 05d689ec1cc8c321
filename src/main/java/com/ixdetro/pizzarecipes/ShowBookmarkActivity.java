/*
 * Lists the recipes marked as bookmarked in the database and opens the chosen recipe in
 * DisplayRecipeActivity after a short tap animation. It also loads a banner ad and an interstitial
 * ad when the screen is created. Every third tap shows the interstitial first, and the recipe
 * opens when the ad is closed. Recipe names come from DatabaseAccess once, in onCreate, so the
 * list does not refresh while this screen stays open.
 */
package com.ixdetro.pizzarecipes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixdetro.pizzarecipes.adapters.BookmarkListAdapter;
import com.ixdetro.pizzarecipes.databases.DatabaseAccess;
import com.ixdetro.pizzarecipes.helpers.Album;

import java.util.ArrayList;
import java.util.List;

public class ShowBookmarkActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView mToolBarTitle;
    private List<Album> albumList;
    BookmarkListAdapter bookmarkListAdapter;
    ListView listViewBookmarks;
    DatabaseAccess db;
    /**
     * Holds the saved recipe names, indexed the same way as the list rows, so a click position
     * selects its name here.
     */
    ArrayList<String> titleListArray;
    /**
     * Holds a single image string taken from the last saved row, not one image per bookmark.
     */
    String titleImageListArray;
    ArrayList<Integer> idArray;
    boolean isInserted, isFromBookmark;
    String recipeTitle;
    /**
     * Counts taps modulo 3 (1, 2, then reset to 0 on the third) to decide when the interstitial is
     * due.
     */
    int count=0;
    private AdView mAdView;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bookmark);

        mAdView=findViewById(R.id.adView);
        AdRequest ad=new AdRequest.Builder().build();
        mAdView.loadAd(ad);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Loaded up front so the ad may be ready by the third tap; isLoaded() is checked before it
        // is shown.
        interstitial.loadAd(new AdRequest.Builder().build());


        toolbar = findViewById(R.id.toolbar);
        mToolBarTitle = findViewById(R.id.toolbar_title);
        mToolBarTitle.setText("Bookmarks");
        // createFromAsset throws if the font file is not in the app's assets.
        final Typeface recipeTypeFace = Typeface.createFromAsset(getAssets(), "fonts/hotpizza.ttf");
        mToolBarTitle.setTypeface(recipeTypeFace);
        albumList = new ArrayList<>();
        // get db instance
        db = DatabaseAccess.getInstance(getApplicationContext());
        // Must run before any query, because the DatabaseAccess query methods use the database
        // handle that Open() sets.
        db.Open();
        titleListArray = new ArrayList<String>();
        titleImageListArray = "";

        // Only rows with is_saved=1 are returned; with no bookmarks the list is empty and nothing
        // can be clicked.
        titleListArray = db.getSavedRecipes();
        titleImageListArray = db.getSavedRecipeImage();
        listViewBookmarks = findViewById(R.id.listview_bookmarks);
        // The adapter gets the same list object, so row positions line up with titleListArray
        // indices.
        bookmarkListAdapter = new BookmarkListAdapter(this, titleListArray);
        listViewBookmarks.setAdapter(bookmarkListAdapter);
        bookmarkListAdapter.notifyDataSetChanged();
        //Adapter listener
        listViewBookmarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Navigation waits for onAnimationEnd so the tap animation finishes before the
                // next screen opens.
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
                view.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                        // every third click shows the interstitial before opening the recipe
                        count++;
                        // Example: the first and second taps open the recipe directly, and the
                        // third resets count to 0 and tries the ad.
                        if (count==3){
                            count=0;
                            if(interstitial.isLoaded()){
                                interstitial.show();
                            }else {
                                Intent intent = new Intent(ShowBookmarkActivity.this, DisplayRecipeActivity.class);

                                intent.putExtra("catName", titleListArray.get(position));
                                // The recipe is passed by name under "catName", and this flag
                                // marks that it was opened from the bookmarks list.
                                intent.putExtra("isFromBookmark", true);
                                System.out.println("Name in book : "+titleListArray.get(position));
                                startActivity(intent);
                            }
                            // Setting the listener replaces any earlier one, so closing the ad
                            // opens the recipe at this tap's position.
                            interstitial.setAdListener(new AdListener() {

                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(ShowBookmarkActivity.this, DisplayRecipeActivity.class);

                                    intent.putExtra("catName", titleListArray.get(position));
                                    intent.putExtra("isFromBookmark", true);
                                    System.out.println("Name in book : "+titleListArray.get(position));
                                    startActivity(intent);
                                }
                            });

                        }else {
                            Intent intent = new Intent(ShowBookmarkActivity.this, DisplayRecipeActivity.class);

                            intent.putExtra("catName", titleListArray.get(position));
                            intent.putExtra("isFromBookmark", true);
                            System.out.println("Name in book : "+titleListArray.get(position));
                            startActivity(intent);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
    }


}
