/*
 * Shows the contact layout with an up arrow in the action bar, and pressing that arrow acts like
 * the back button to leave the screen.
 */
package com.dallalio.android.pbi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ContectUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contect_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
