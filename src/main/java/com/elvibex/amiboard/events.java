/*
 * Shows the event list screen. A spinner stays visible until the first database snapshot arrives.
 * Every snapshot is then turned into title and description arrays and handed to a CustomAdpter for
 * the list view. The listener is kept in a field so that onDestroy can detach it.
 */
package com.elvibex.amiboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class events extends AppCompatActivity {
    Adapter adapter;
    ListView listView;
    InterstitialAd minterstitialAd;
    ProgressBar progressBar;
    AdView banner_ad;
    Firebase firebase;
    ValueEventListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_events);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listView =(ListView) findViewById(R.id.event_viewlist);
        Firebase.setAndroidContext(this);
        progressBar =(ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // The listener stays attached until the screen is destroyed, so the list is rebuilt on every
        // change in the database.
        firebase = new Firebase("https://listing-db.example/");
        listener = firebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
               // Empty start values mean a snapshot with no children gives "".split("#"), a
               // one-element array, so the list shows one blank row.
               String list_data = "";
                String list_disc_data = "";
                // Each child overwrites the previous values, so only the last child's strings are
                // shown.
                for(DataSnapshot ds:dataSnapshot.getChildren()){
                    list_event eve = ds.getValue(list_event.class);
                    list_data = eve.getEventarray();
                    list_disc_data = eve.getDiscArray();
                }
                // entries are stored as '#'-separated strings
                String [] datalistarray = list_data.split("#");
                // There may be fewer descriptions than titles; the adapter gives the extra titles
                // empty description text.
                String[] datadiscarr = list_disc_data.split("#");
                CustomAdpter adpter = new CustomAdpter(events.this,datalistarray,datadiscarr);
                progressBar.setVisibility(View.INVISIBLE);
                listView.setAdapter(adpter);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching here stops snapshots from reaching the views of a destroyed screen.
        firebase.removeEventListener(listener);
        super.onDestroy();
    }
}
