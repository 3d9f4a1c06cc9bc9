/*
 * Hosts the app's fragments in the content view: YkFragmentMain at first, and YkFragmentSetting
 * when the only menu item is chosen.
 */
package com.example.test.ykmp4;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/** Shows the list, and the settings from the menu. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, when the restored fragment is already in place.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YkFragmentMain()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("设置");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Added to the back stack so Back pops it and shows YkFragmentMain again.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new YkFragmentSetting())
                .addToBackStack(null).commit();
        return true;
    }
}
