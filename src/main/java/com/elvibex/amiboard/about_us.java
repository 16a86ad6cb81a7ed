/*
 * Shows the about screen: an activity that only inflates activity_about_us and adds nothing of its
 * own.
 */
package com.elvibex.amiboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class about_us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
