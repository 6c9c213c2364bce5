/*
 * Routes the first launch to the welcome screen and otherwise shows a home screen whose three tabs
 * each swap a new fragment into one container. onCreate reads the stored first-launch flag before
 * it inflates any layout. When the flag is set, the activity starts WelcomeActivity and finishes.
 * Otherwise the first section is placed at once, and the tab listener replaces the container's
 * fragment on each selection. The base context is wrapped by Calligraphy so this activity's views
 * get that library's fonts.
 */
package com.pelsavio.pelsavio.Activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.pelsavio.pelsavio.Fragments.FragmentGetCoins;
import com.pelsavio.pelsavio.Fragments.FragmentMain;
import com.pelsavio.pelsavio.Fragments.FragmentStatistic;
import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.WelcomeManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Home screen: categories, statistics and getting coins, one tab each.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the welcome screen comes once, on the very first launch
        if (new WelcomeManager(this).isFirstTimeLaunch()) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            // finish() does not end onCreate, so without this return the layout and tabs would be
            // built on an activity that is already finishing.
            return;
        }

        setContentView(R.layout.activity_main);
        // The listener below reacts only to selections, so the starting section is placed here
        // directly.
        showSection(new FragmentMain());

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the tab order: 0 categories, 1 statistics, 2 getting coins; any
                // other position leaves the shown section as it is.
                switch (tab.getPosition()) {
                    case 0:
                        showSection(new FragmentMain());
                        break;
                    case 1:
                        showSection(new FragmentStatistic());
                        break;
                    case 2:
                        showSection(new FragmentGetCoins());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab keeps the fragment already shown instead of building a
            // new one.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showSection(Fragment fragment) {
        // replace drops whatever the container held, so each switch builds its section anew;
        // nothing is added to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
