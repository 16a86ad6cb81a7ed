/*
 * Shows a weekly class timetable for one chosen batch, with a first-run registration screen.
 * Registration stores a batch index under Year_Value and sets the Registered flag in the
 * Data_Store preferences; later launches show today's timetable. Each day is a '#'-separated
 * string kept in a seven-slot array, Saturday first. The array is filled from preferences or from
 * a database node picked by Year_Value, and a download writes all seven days back and sets
 * Data_ava so later launches read the cache. Next steps through the days, and Update downloads
 * again.
 */
package com.elvibex.amiboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class time_table extends AppCompatActivity {
    /**
     * Index 0 is Saturday and 6 is Friday, the same order as the seven-day string array and the
     * Sat to Fri keys, so one index gives both a day's name and its entries.
     */
    String[] day = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    ArrayAdapter<String> adapter;
    /**
     * In the registration screen, -1 means no batch has been picked yet and 1 means one has; the
     * batch itself is stored under Year_Value, not here.
     */
    int batch_year;
    /**
     * Starts as the raw DAY_OF_WEEK value, 1 to 7, and is only reduced modulo 7 when Next is
     * pressed.
     */
    int counter = 1;
    Boolean checker;
    RadioGroup radioGroup;
    ListView time_table_view;
    Button nxtbtn, prvbtn, updtbtn;
    TextView day_v;
    Firebase fire_time;
    int subcounter = 0;
    /**
     * True once a download has stored all seven days; it decides between downloading and reading
     * the cache.
     */
    Boolean datachecker;
    final String[] firebase_url = new String[4];
    String[] urls = new String[9];
    String[] time_table;
    AdView banner_ad;
     /**
      * Shared by the registration handler and both download listeners; every put is applied at
      * once.
      */
     SharedPreferences.Editor editor;
    InterstitialAd minterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same preferences file also holds the notification service's last event title under
        // Data_E.
        final SharedPreferences preferences = getSharedPreferences("Data_Store", MODE_PRIVATE);
        editor = preferences.edit();
        checker = preferences.getBoolean("Registered", false);
        batch_year = preferences.getInt("Year_Value", 0);
        // Unregistered: only the Save button is wired, and the timetable views stay unset in this
        // branch.
        if (!checker) {
            setContentView(R.layout.activity_time_table_registration);
            updtbtn = (Button) findViewById(R.id.save_btn);
            // This overrides the stored Year_Value read above, so Save is refused until a batch is
            // picked on this screen.
            batch_year = -1;
            updtbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (batch_year != -1) {
                        // Year_Value was already written when the batch was picked, so only the
                        // flag is set here; finishing closes the screen, and the timetable shows
                        // on the next launch.
                        editor.putBoolean("Registered", true).apply();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select On Option", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            setContentView(R.layout.activity_time_table);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Read once at creation, so every later "today", including after an Update press, is
            // the day the screen was created.
            final Calendar calendar = Calendar.getInstance();
            time_table_view = (ListView) findViewById(R.id.list__time_table);
            nxtbtn = (Button) findViewById(R.id.next_but);
            day_v = (TextView) findViewById(R.id.day_of_week_view);
            updtbtn = (Button) findViewById(R.id.update_but);
            datachecker = preferences.getBoolean("Data_ava", false);
            Log.d("Test","Data Checker");
            banner_ad = new AdView(this);
            Log.d("Test"," BAnne Ad");
            // Built from preferences at creation; a download writes its days into it for the
            // next-day button.
            final String[] data_download_forall = {
                    preferences.getString("Sat", "Weekend"), preferences.getString("Sun", "Weekend"), preferences.getString("Mon", "Please Restart"),
                    preferences.getString("Tue", "Please Restart"), preferences.getString("Wed", "Please Restart"), preferences.getString("Thu", "Please Restart"), preferences.getString("Fri", "Please Restart")
            };
            Log.d("Test","Final String");
            counter = calendar.get(Calendar.DAY_OF_WEEK);
            // Without cached data, today's list stays empty until the first snapshot arrives.
            if (!datachecker) {
                Firebase.setAndroidContext(getApplicationContext());
                fire_time = new Firebase("https://schedule-db.example/");
                // This listener fires on every later change too, and each time it rewrites the
                // array, the cache and today's view.
                fire_time.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        TableTimeData dt = null;
                        // Year_Value 0 to 8 picks one child node per batch, in the same order that
                        // onRegistrationClicked stores them; a missing key reads as 0.
                        switch (preferences.getInt("Year_Value", 0)) {
                            case 0:
                                dt = dataSnapshot.child("cse1a").getValue(TableTimeData.class);
                                break;
                            case 1:
                                dt = dataSnapshot.child("cse1b").getValue(TableTimeData.class);
                                break;
                            case 2:
                                dt = dataSnapshot.child("mae1").getValue(TableTimeData.class);
                                break;
                            case 3:
                                dt = dataSnapshot.child("civil1").getValue(TableTimeData.class);
                                break;
                            case 4:
                                dt = dataSnapshot.child("cse2a").getValue(TableTimeData.class);
                                break;
                            case 5:
                                dt = dataSnapshot.child("cse2b").getValue(TableTimeData.class);
                                break;
                            case 6:
                                dt = dataSnapshot.child("cse3").getValue(TableTimeData.class);
                                break;
                            case 7:
                                dt = dataSnapshot.child("mae3").getValue(TableTimeData.class);
                                break;
                            case 8:
                                dt = dataSnapshot.child("cse4").getValue(TableTimeData.class);
                                break;
                        }
                        // Writing into the captured array lets the Next button show the downloaded
                        // days without reading preferences again.
                        data_download_forall[0] = dt.getSaturday();
                        data_download_forall[1] = dt.getSunday();
                        data_download_forall[2] = dt.getMonday();
                        data_download_forall[3] = dt.getTueday();
                        data_download_forall[4] = dt.getWednesday();
                        data_download_forall[5] = dt.getThurday();
                        data_download_forall[6] = dt.getFriday();
                        // Saving under the keys read at creation, plus Data_ava, makes the next
                        // launch take the cached branch.
                        editor.putString("Sat", data_download_forall[0]).apply();
                        editor.putString("Sun", data_download_forall[1]).apply();
                        editor.putString("Mon", data_download_forall[2]).apply();
                        editor.putString("Tue", data_download_forall[3]).apply();
                        editor.putString("Wed", data_download_forall[4]).apply();
                        editor.putString("Thu", data_download_forall[5]).apply();
                        editor.putString("Fri", data_download_forall[6]).apply();
                        editor.putBoolean("Data_ava", true).apply();
                        // Example: on a Wednesday DAY_OF_WEEK is 4, so index 4 gives "Wednesday"
                        // and its entries, and each '#'-separated piece becomes one list row.
                        String[] str = data_download_forall[calendar.get(Calendar.DAY_OF_WEEK) % 7].split("#");
                        day_v.setText(day[calendar.get(Calendar.DAY_OF_WEEK) % 7]);
                        time_table_view.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, str));
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            } else {
                // DAY_OF_WEEK modulo 7 maps Saturday to index 0 of the day arrays
                String[] s = data_download_forall[calendar.get(Calendar.DAY_OF_WEEK) % 7].split("#");

                // Cached path: the same day index and splitting as the download listener, but with
                // no database read.
                day_v.setText(day[calendar.get(Calendar.DAY_OF_WEEK) % 7]);

                adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, s);
                time_table_view.setAdapter(adapter);
            }

            // Incrementing before the modulo handles counter's raw start: Friday starts at 6, so
            // one press gives 7 % 7 = 0, Saturday; Saturday starts at 7, giving 8 % 7 = 1, Sunday.
            nxtbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    counter++;
                    counter = counter % 7;
                    day_v.setText(day[counter]);
                    // Reads the array as it is now, so after a download the new strings appear;
                    // before one, any missing key shows its default text.
                    String[] data_t = data_download_forall[counter].split("#");
                    time_table_view.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, data_t));
                }
            });

            // Forces a fresh download even when cached data exists, then repeats the steps of the
            // first download.
            updtbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Firebase.setAndroidContext(getApplicationContext());
                    fire_time = new Firebase("https://schedule-db.example/");
                    // A single-value read fires once and detaches, so repeated presses do not add
                    // lasting listeners.
                    fire_time.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            TableTimeData dt = null;
                            switch (preferences.getInt("Year_Value", 0)) {
                                case 0:
                                    dt = dataSnapshot.child("cse1a").getValue(TableTimeData.class);
                                    break;
                                case 1:
                                    dt = dataSnapshot.child("cse1b").getValue(TableTimeData.class);
                                    break;
                                case 2:
                                    dt = dataSnapshot.child("mae1").getValue(TableTimeData.class);
                                    break;
                                case 3:
                                    dt = dataSnapshot.child("civil1").getValue(TableTimeData.class);
                                    break;
                                case 4:
                                    dt = dataSnapshot.child("cse2a").getValue(TableTimeData.class);
                                    break;
                                case 5:
                                    dt = dataSnapshot.child("cse2b").getValue(TableTimeData.class);
                                    break;
                                case 6:
                                    dt = dataSnapshot.child("cse3").getValue(TableTimeData.class);
                                    break;
                                case 7:
                                    dt = dataSnapshot.child("mae3").getValue(TableTimeData.class);
                                    break;
                                case 8:
                                    dt = dataSnapshot.child("cse4").getValue(TableTimeData.class);
                                    break;
                            }
                            data_download_forall[0] = dt.getSaturday();
                            data_download_forall[1] = dt.getSunday();
                            data_download_forall[2] = dt.getMonday();
                            data_download_forall[3] = dt.getTueday();
                            data_download_forall[4] = dt.getWednesday();
                            data_download_forall[5] = dt.getThurday();
                            data_download_forall[6] = dt.getFriday();
                            editor.putString("Sat", data_download_forall[0]).apply();
                            editor.putString("Sun", data_download_forall[1]).apply();
                            editor.putString("Mon", data_download_forall[2]).apply();
                            editor.putString("Tue", data_download_forall[3]).apply();
                            editor.putString("Wed", data_download_forall[4]).apply();
                            editor.putString("Thu", data_download_forall[5]).apply();
                            editor.putString("Fri", data_download_forall[6]).apply();
                            editor.putBoolean("Data_ava", true).apply();
                            // Shows today again, not the day reached with Next; counter keeps its
                            // value, so the next press continues from that day.
                            String[] str = data_download_forall[calendar.get(Calendar.DAY_OF_WEEK) % 7].split("#");
                            day_v.setText(day[calendar.get(Calendar.DAY_OF_WEEK) % 7]);
                            time_table_view.setAdapter(new ArrayAdapter<String>(time_table.this.getApplicationContext(), android.R.layout.simple_list_item_1, str));
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    });
                }
            });
        }

    }


    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item opens the about_us screen; other items go to the default handling.
            startActivity(new Intent(getApplicationContext(), about_us.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each of the nine batch ids writes its index, 0 to 8, under Year_Value at once and sets
     * batch_year to 1 so Save is accepted; any other id changes nothing. Leaving without Save
     * keeps the written index, but Registered stays false, so registration is shown again.
     */
    public void onRegistrationClicked(View view) {
        // Store the batch chosen in the registration screen
        switch (view.getId()) {
            case R.id.bcse1a:
               batch_year = 1;
               editor.putInt("Year_Value", 0).apply();
               break;

            case R.id.bcse1b:
                batch_year = 1;
                editor.putInt("Year_Value",1).apply();
                break;

            case R.id.bmae1:
                batch_year = 1;
                editor.putInt("Year_Value",2).apply();
                break;

            case R.id.bcivil1:
                batch_year = 1;
                editor.putInt("Year_Value",3).apply();
                break;

            case R.id.bcse2a:
                batch_year = 1;
                editor.putInt("Year_Value", 4).apply();
                break;

            case R.id.bcse2b:
                batch_year = 1;
                editor.putInt("Year_Value",5).apply();
                break;

            case R.id.bcse3:
                batch_year = 1;
                editor.putInt("Year_Value",6).apply();
                break;

            case R.id.bmae3:
                batch_year = 1;
                editor.putInt("Year_Value", 7).apply();
                break;

            case R.id.bcse4:
                batch_year = 1;
                editor.putInt("Year_Value",8).apply();
                break;
        }
    }


}
