/*
 * Runs a background service that watches a remote database and posts a notification when its
 * latest event changes. onCreate prepares the notification builder and attaches a listener. Each
 * data change reads the "Events" child as a Data object and compares its title with the one last
 * saved under Data_E in the Data_Store preferences. A new title is saved first and then posted
 * through postNotif. onDestroy detaches the same listener.
 */
package com.elvibex.amiboard;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

public class Event_Notification extends Service {
    private Firebase f;
    private ValueEventListener handler;
    NotificationManager manager;
    NotificationCompat.Builder mbuilder;
    String chek = "xce";
    /**
     * Every post uses id 100, so a new event replaces the notification already shown instead of
     * adding another.
     */
    int mnotiid = 100;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("Sert", "Notification build");
        Firebase.setAndroidContext(this);
        f = new Firebase("https://notify-db.example/");
        final SharedPreferences preferences = getSharedPreferences("Data_Store", MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Tapping the notification opens the events screen; FLAG_UPDATE_CURRENT reuses one pending
        // intent for request code 0.
        PendingIntent intent = PendingIntent.getActivity(this,0,new Intent(this,events.class),PendingIntent.FLAG_UPDATE_CURRENT);
        mbuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notfication_ico).setContentTitle("Event").setContentText("Service Content").setContentIntent(intent);
        Log.d("Sert", "val");
        handler  = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                Data d = dataSnapshot.child("Events").getValue(Data.class);
                // This loops once per child, but apply updates the in-memory preferences at once,
                // so later passes see the new title and post nothing; with no children, no check
                // runs.
                for(DataSnapshot ds:dataSnapshot.getChildren() ) {
                    // notify only when the stored event differs from the latest one
                    String data = preferences.getString("Data_E", "Not");
                    if(d != null && !data.equals(d.getEvent())) {
                        editor.putString("Data_E", d.getEvent()).apply();
                        postNotif(d.getEvent(),d.getEvent_discription());
                    }
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {}
        };
            f.addValueEventListener(handler);
    }

    @Override
    public void onDestroy() {
        f.removeEventListener(handler);
        super.onDestroy();
    }

    private void postNotif(String title,String discr) {
        mbuilder.setContentTitle(title).setContentText(discr);
        manager.notify(mnotiid,mbuilder.build());
    }
}
