package com.dallalio.android.pbi;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: launches MainActivity under Robolectric, its host here, against the portal stand-in,
 * waits for the drawer menu and prints each entry. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = Portal.shows((RecyclerView) activity.findViewById(R.id.navigation), 8);
        for (String entry : Portal.texts(menu, R.id.product_name)) {
            System.out.println(entry);
        }
    }
}
