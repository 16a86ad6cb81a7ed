/*
 * Robolectric tests for time_table's registration, its per-day display and its cache. State passes
 * between opens through the Data_Store preferences: Registered, Year_Value for the chosen batch,
 * Data_ava for whether the week is cached, and one string per day. Tests set that state with
 * register and write the civil1 batch's week as the database. They then open the screen and check
 * the shown day and its two entries against the source expected.
 */
package com.elvibex.amiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;

/** Opens the launcher screen, time_table, as the app does, over a schedule database the test writes. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {
    /**
     * Indexed by the screen's day number, 0 for Saturday through 6 for Friday; all three arrays
     * share that order, giving the day name shown, its cache key and its database key.
     */
    private static final String[] DAYS = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    private static final String[] CACHE_KEYS = {"Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri"};
    private static final String[] DB_KEYS = {"saturday", "sunday", "monday", "tueday", "wednesday", "thurday", "friday"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so modulo 7 maps Saturday's 7 to 0,
     * Sunday's 1 to 1 and Friday's 6 to 6, matching the indexes of DAYS.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        System.setProperty("firebase.data", folder.getRoot().getPath());
        // The same preferences file that time_table reads and writes.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Data_Store", Context.MODE_PRIVATE);
    }

    /**
     * Two entries per day: tag db with day 2 gives "db2a#db2b", and assertShows then expects db2a
     * and db2b as the two rows.
     */
    private static String entries(String tag, int day) {
        return tag + day + "a#" + tag + day + "b";
    }

    /** Writes the civil batch's week, each day's entries tagged, as the schedule database. */
    private void writeCivilWeek(String tag) throws IOException {
        // Builds {"civil1": {"saturday": "...", ...}} with one key per DB_KEYS entry, in the file
        // the schedule database URL's host names.
        StringBuilder json = new StringBuilder("{\"civil1\": {");
        for (int i = 0; i < 7; i++) {
            json.append(i > 0 ? ", " : "").append('"').append(DB_KEYS[i]).append("\": \"").append(entries(tag, i)).append('"');
        }
        Files.writeString(folder.getRoot().toPath().resolve("schedule-db.example.json"), json.append("}}"));
    }

    private void register(boolean cached) {
        // Year_Value 3 is the value the bcivil1 button stores. With cached false, Data_ava is
        // false and the loop stores no day strings, because its condition checks cached first.
        SharedPreferences.Editor editor = preferences.edit().putBoolean("Registered", true).putInt("Year_Value", 3).putBoolean("Data_ava", cached);
        for (int i = 0; cached && i < 7; i++) {
            editor.putString(CACHE_KEYS[i], entries("cached", i));
        }
        editor.apply();
    }

    private static void assertShows(time_table screen, int day, String tag) {
        // Checks both the day name and exactly two rows, so a day shown from the wrong index or
        // source fails.
        assertEquals(DAYS[day], screen.day_v.getText().toString());
        ListAdapter shown = screen.time_table_view.getAdapter();
        assertEquals(2, shown.getCount());
        assertEquals(tag + day + "a", shown.getItem(0));
        assertEquals(tag + day + "b", shown.getItem(1));
    }

    private void assertCached(String tag) {
        for (int i = 0; i < 7; i++) {
            assertEquals(entries(tag, i), preferences.getString(CACHE_KEYS[i], null));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationNeedsAPickThenStoresTheBatchAndCloses() {
        time_table screen = Robolectric.setupActivity(time_table.class);
        // Saving with no batch picked must show a toast and keep the screen open.
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("Please Select On Option", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        int[] buttons = {R.id.bcse1a, R.id.bcse1b, R.id.bmae1, R.id.bcivil1, R.id.bcse2a, R.id.bcse2b, R.id.bcse3, R.id.bmae3, R.id.bcse4};
        // Each button stores its own position in this array as Year_Value, from 0 for bcse1a to 8
        // for bcse4.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(i, preferences.getInt("Year_Value", -1));
        }
        // With bcse4 picked last, saving marks the user Registered and closes the screen.
        screen.findViewById(R.id.save_btn).performClick();
        assertTrue(preferences.getBoolean("Registered", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstOpenReadsTheCivilBatchAndCachesTheWeekLaterOpensUseTheCache() throws IOException {
        // Registered but with no cache, so opening must read the database; the read finishes only
        // after idling.
        register(false);
        writeCivilWeek("db");
        time_table screen = Robolectric.setupActivity(time_table.class);
        idle();
        assertShows(screen, today, "db");
        // All seven days are cached from the one read, not just today.
        assertCached("db");
        screen.nxtbtn.performClick();
        assertShows(screen, (today + 1) % 7, "db");

        // The database changes, but a second open still shows the cached db entries, so a cached
        // week is not read again.
        writeCivilWeek("changed");
        time_table again = Robolectric.setupActivity(time_table.class);
        idle();
        assertShows(again, today, "db");
    }

    @Test
    public void nextDayStepsThroughTheCachedWeekFromFridayToSaturday() {
        register(true);
        // No idle: with a cache present, the day must be showing as soon as setup returns.
        time_table screen = Robolectric.setupActivity(time_table.class);
        assertShows(screen, today, "cached");
        // Seven steps wrap once: from Friday, 6, the next day is (6 + 1) % 7 = 0, Saturday, and
        // the last step lands on today again.
        for (int step = 1; step <= 7; step++) {
            screen.nxtbtn.performClick();
            assertShows(screen, (today + step) % 7, "cached");
        }
    }

    @Test
    public void updateReadsTheBatchAgainAndOverwritesTheCache() throws IOException {
        register(true);
        writeCivilWeek("fresh");
        time_table screen = Robolectric.setupActivity(time_table.class);
        // Update reads the batch again even though a cache exists; its result arrives when the
        // looper is idled.
        screen.updtbtn.performClick();
        idle();
        assertShows(screen, today, "fresh");
        assertCached("fresh");
        // Moving to the next day after an update also uses the fresh week, not the old cache.
        screen.nxtbtn.performClick();
        assertShows(screen, (today + 1) % 7, "fresh");
    }

    @Test
    public void aboutMenuItemOpensTheAboutScreen() {
        register(true);
        time_table screen = Robolectric.setupActivity(time_table.class);
        idle();
        // The toolbar is the framework widget here; selecting action_settings must be handled and
        // must start about_us.
        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(about_us.class.getName(), opened.getComponent().getClassName());

        // Opened with the intent the menu sent; the content view's first child is expected to be a
        // TextView holding about_text.
        about_us about = Robolectric.buildActivity(about_us.class, opened).setup().get();
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }
}
