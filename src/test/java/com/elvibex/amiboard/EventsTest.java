/*
 * Robolectric tests for the events list and the event notification service. Each test points
 * Firebase at a temporary folder and writes the JSON database that a screen or service reads. It
 * then drains the main looper, so the queued listener calls run before the assertions. Order
 * within a test matters: a file must exist before the component starts its read.
 */
package com.elvibex.amiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.nio.file.Files;

/** The events list, the event notification service and its start at boot, over databases the test writes. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * A fresh folder per test, so databases written by one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Firebase resolves every database URL to a JSON file in the folder this property names,
        // so the property must be set before any component starts a read.
        System.setProperty("firebase.data", folder.getRoot().getPath());
    }

    /**
     * Firebase looks for a file named after the URL's host, so database is that host;
     * listing-db.example becomes listing-db.example.json.
     */
    private void write(String database, String json) throws IOException {
        Files.writeString(folder.getRoot().toPath().resolve(database + ".json"), json);
    }

    /**
     * Firebase posts listener calls to the main looper; until it is idled, neither onDataChange
     * nor onCancelled has run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventsListsTheLastChildsTitlesWithTheirDescriptionsThenHidesTheSpinner() throws IOException {
        // Only the last child's entries are expected. Its three titles give three rows, but
        // "Hall#Ground#" holds only two descriptions, so the third row, Talk, is expected with an
        // empty description.
        write("listing-db.example", "{\"first\": {\"eventarray\": \"Old\", \"discArray\": \"Gone\"},"
                + " \"last\": {\"eventarray\": \"Fest#Match#Talk\", \"discArray\": \"Hall#Ground#\"}}");
        events screen = Robolectric.setupActivity(events.class);
        idle();
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
        ListAdapter rows = screen.listView.getAdapter();
        assertEquals(3, rows.getCount());
        assertRow(screen, 1, "Match", "Ground");
        assertRow(screen, 2, "Talk", "");

        // Destroyed before the looper is drained, so the queued read arrives after destroy; the
        // list must then get no adapter.
        events closed = Robolectric.buildActivity(events.class).create().destroy().get();
        idle();
        assertNull(closed.listView.getAdapter());
    }

    private static void assertRow(events screen, int position, String title, String description) {
        View row = screen.listView.getAdapter().getView(position, null, screen.listView);
        assertEquals(title, ((TextView) row.findViewById(R.id.event_list_text)).getText().toString());
        assertEquals(description, ((TextView) row.findViewById(R.id.event_disc_list_text)).getText().toString());
    }

    @Test
    public void unreadableListingLeavesTheSpinnerShowing() {
        // No database file is written, so the read fails and calls onCancelled; the spinner must
        // stay and no rows may appear.
        events screen = Robolectric.setupActivity(events.class);
        idle();
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        assertNull(screen.listView.getAdapter());
    }

    private void startNotificationService(String event) throws IOException {
        // An Events node with event and event_discription, spelled as the service reads them; the
        // description is "At " plus the event.
        write("notify-db.example", "{\"Events\": {\"event\": \"" + event + "\", \"event_discription\": \"At " + event + "\"}}");
        Robolectric.buildService(Event_Notification.class).create();
        idle();
    }

    @Test
    public void aNewEventIsPostedOnceAndOpensTheEventsList() throws IOException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // A database without an Events node must post nothing.
        write("notify-db.example", "{\"Other\": {\"event\": \"Fest\"}}");
        Robolectric.buildService(Event_Notification.class).create();
        idle();
        assertEquals(0, notifications.size());

        startNotificationService("Fest");
        // Posted under id 100; the title and text come from event and event_discription, and
        // tapping the notification opens the events activity.
        Notification posted = notifications.getNotification(100);
        assertEquals("Fest", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("At Fest", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(events.class.getName(), opens.getComponent().getClassName());

        // Once the notification is cleared, a new service started on the same event still posts
        // nothing, so the last event seen outlives both the notification and the service instance.
        manager.cancelAll();
        startNotificationService("Fest");
        assertEquals(0, notifications.size());

        // A different event posts again, under the same id 100.
        startNotificationService("Match");
        assertEquals("Match", notifications.getNotification(100).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void bootCompletedStartsTheNotificationService() {
        // After the boot completed broadcast, the next service started must be Event_Notification.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Event_Notification.class.getName(), started.getComponent().getClassName());
    }
}
