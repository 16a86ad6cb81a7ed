// Stand-in for the Android support library's AppCompatActivity: a framework Activity whose
// support action bar is the framework one.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Unlike the library, no Theme.AppCompat theme is required here.
 */
public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
