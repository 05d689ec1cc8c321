/*
 * Runs the app under Robolectric and checks it against its database. The start list must match the
 * table rows, tapping a name or a bookmark must open the right recipe, the checkbox must add and
 * remove a bookmark, and the reminder must be both scheduled and posted. Helpers launch activities
 * from real intents, tap list rows and read text, so each test follows the same intent path the
 * app uses.
 */
package com.ixdetro.pizzarecipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdetro.pizzarecipes.databases.DatabaseAccess;
import com.ixdetro.pizzarecipes.databases.DatabaseOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PizzaRecipesTest {

    Context context = RuntimeEnvironment.getApplication();
    DatabaseAccess db;

    // the app keeps one DatabaseAccess: each test gets its own
    @Before
    public void resetDatabaseAccess() throws Exception {
        // Clearing the private static databaseAccess field by reflection makes getInstance build a
        // new object, so renaming that field breaks every test here.
        java.lang.reflect.Field instance = DatabaseAccess.class.getDeclaredField("databaseAccess");
        instance.setAccessible(true);
        instance.set(null, null);
        db = DatabaseAccess.getInstance(context);
        db.Open();
    }

    Activity start(Intent intent) throws Exception {
        // Resolves the class named in the intent's component and drives it through Robolectric's
        // full create, start and resume setup.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    Activity launch() throws Exception {
        // Uses the manifest's launcher intent instead of naming an activity, so the tests also
        // cover which activity starts the app.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    Intent tap(Activity activity, int listId, int position) {
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        // Lets click work posted to the main looper run before the intent is read, and
        // getNextStartedActivity removes that intent from the queue, so each tap returns its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Activity bookmarks() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.button_bookmarks).performClick();
        // Opens the bookmarks screen the way a user does, through the button on the start screen,
        // and returns it fully set up.
        return start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void launcherListsEveryRecipeName() throws Exception {
        ListView shown = launch().findViewById(R.id.listview_recipes);
        Cursor cursor = new DatabaseOpenHelper(context).getReadableDatabase()
                .rawQuery("select recipe_name from pizza_recipes_in_english order by id", null);
        assertEquals(cursor.getCount(), shown.getCount());
        for (int i = 0; cursor.moveToNext(); i++) {
            System.out.println("Main screen: " + shown.getItemAtPosition(i));
            assertEquals(cursor.getString(0), shown.getItemAtPosition(i));
        }
    }

    @Test
    public void tappingANameShowsItsRecipe() throws Exception {
        // Position 1 maps to Marinara, row id 2.
        Intent opened = tap(launch(), R.id.listview_recipes, 1);
        assertEquals("Marinara", opened.getStringExtra("catName"));
        assertFalse(opened.getBooleanExtra("isFromBookmark", true));
        Activity recipe = start(opened);
        assertEquals(db.getPizzaIngredients("Marinara"), text(recipe, R.id.recipe_ingredients));
        assertTrue(text(recipe, R.id.recipe_method).startsWith("Heat the oven"));
    }

    @Test
    public void bookmarkControlSavesThenRemovesTheRecipe() throws Exception {
        Intent opened = tap(launch(), R.id.listview_recipes, 2);
        CheckBox bookmark = start(opened).findViewById(R.id.checkbox_bookmark);
        // performClick toggles the box before the listener runs, so this first click checks it and
        // saves row 3, Quattro Formaggi.
        bookmark.performClick();
        assertEquals(Arrays.asList("Quattro Formaggi"), db.getSavedRecipes());
        // A second instance opened from the same intent must start checked.
        assertTrue(((CheckBox) start(opened).findViewById(R.id.checkbox_bookmark)).isChecked());
        bookmark.performClick();
        assertTrue(db.getSavedRecipes().isEmpty());
    }

    @Test
    public void bookmarksScreenListsExactlyTheSavedRecipes() throws Exception {
        Activity empty = bookmarks();
        assertEquals("Bookmarks", text(empty, R.id.toolbar_title));
        assertEquals(0, ((ListView) empty.findViewById(R.id.listview_bookmarks)).getCount());
        // Row ids 1 and 3 match array positions 0 and 2, so the list shows those two names in that
        // order.
        db.setOne(1);
        db.setOne(3);
        ListView shown = bookmarks().findViewById(R.id.listview_bookmarks);
        assertEquals(2, shown.getCount());
        assertEquals("Margherita", shown.getItemAtPosition(0));
        assertEquals("Quattro Formaggi", shown.getItemAtPosition(1));
    }

    @Test
    public void tappingABookmarkOpensItsSavedRecipeEvenOnTheThirdTap() throws Exception {
        db.setOne(2);
        Activity bookmarks = bookmarks();
        // Reuses one bookmarks screen for three taps, so each repeated tap on the same row must
        // still start a correct intent.
        for (int i = 0; i < 3; i++) {
            Intent opened = tap(bookmarks, R.id.listview_bookmarks, 0);
            assertEquals("Marinara", opened.getStringExtra("catName"));
            assertTrue(opened.getBooleanExtra("isFromBookmark", false));
            // The method shown on the bookmark path must equal the text getPizzaRecipe returns for
            // the same title.
            assertEquals(db.getPizzaRecipe("Marinara"), text(start(opened), R.id.recipe_method));
        }
    }

    @Test
    public void receiverPostsTheReminderThatOpensTheApp() {
        new NotificationService().onReceive(context, new Intent());
        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Check new pizza recipies!", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(new ComponentName(context, MainActivity.class), opens.getComponent());
    }

    @Test
    public void startSchedulesTheReminderOnItsChannel() throws Exception {
        launch();
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        Intent broadcast = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(new ComponentName(context, NotificationService.class), broadcast.getComponent());
        // Exactly one receiver declared in the manifest must match the scheduled broadcast.
        assertEquals(1, context.getPackageManager().queryBroadcastReceivers(broadcast, 0).size());
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("notifySuccess"));
    }
}
