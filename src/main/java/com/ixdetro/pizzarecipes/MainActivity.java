/*
 * Builds the start screen. It registers a notification channel, schedules a daily broadcast to
 * NotificationService and lists the recipe names from the resource array. Tapping a name opens
 * DisplayRecipeActivity with that name and isFromBookmark false, and the bookmarks button opens
 * ShowBookmarkActivity.
 */
package com.ixdetro.pizzarecipes;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    ListView listViewRecipes;
    String[] recipeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // NotificationChannel exists only from API 26, so older devices skip creating the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("notifySuccess", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
        // launch, so the alarm set below replaces the earlier one instead of adding another.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 100, new Intent(this, NotificationService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first broadcast fires one day after launch and then repeats every day, waking the
        // device if it is asleep.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);

        recipeNames = getResources().getStringArray(R.array.recipe_names);
        listViewRecipes = findViewById(R.id.listview_recipes);
        listViewRecipes.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, recipeNames));
        listViewRecipes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(MainActivity.this, DisplayRecipeActivity.class);
                // Passes the name rather than the position, and DisplayRecipeActivity maps it back
                // to a row id through the same array.
                intent.putExtra("catName", recipeNames[position]);
                intent.putExtra("isFromBookmark", false);
                startActivity(intent);
            }
        });
        findViewById(R.id.button_bookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ShowBookmarkActivity.class));
            }
        });
    }
}
