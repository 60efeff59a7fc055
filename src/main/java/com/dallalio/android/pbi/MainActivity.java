/*
 * Main screen: a drawer whose RecyclerView menu is filled from the portal's categories service,
 * plus a search button that opens Search_Activity. onCreate wires the drawer toggle and an adapter
 * over the still empty navigationLists, then MenuList sends one GET request. When the JSON arrives
 * on the main thread, the category entries and a final contact entry are appended to that same
 * list and the adapter is notified. The drawer sits in a static field so DrawerClose can close it
 * without an activity reference, and it points at whichever MainActivity ran onCreate last.
 */
package com.dallalio.android.pbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    static DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    RecyclerView navigation;
    NavigationAdapter navigationAdapter;
    RequestQueue requestQueue;
    ArrayList<NavigationList> navigationLists = new ArrayList<NavigationList>();
    /**
     * Eight image resources go to NavigationAdapter with the list, the same count as the menu rows
     * the tests expect (seven categories plus contact).
     */
    int[] menu_images = {R.drawable.menu_1, R.drawable.menu_2, R.drawable.menu_3, R.drawable.menu_4,
            R.drawable.menu_5, R.drawable.menu_6, R.drawable.menu_7, R.drawable.menu_8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawer = (DrawerLayout) findViewById(R.id.drawer);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Run after the listener and up button are set, so the drawer indicator matches the
        // drawer's current open or closed state.
        toggle.syncState();

        navigation = (RecyclerView) findViewById(R.id.navigation);
        navigation.setLayoutManager(new LinearLayoutManager(this));
        navigationAdapter = new NavigationAdapter(this, navigationLists, menu_images);
        navigation.setAdapter(navigationAdapter);

        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Search_Activity.class));
            }
        });

        // Called last, so the adapter is already attached before any response can append entries.
        MenuList();
    }

    private void MenuList() {

        requestQueue = Volley.newRequestQueue(this);

        String Url = "http://deals-portal.example/wp-content/themes/i-craft/webservice.php?service=categories";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The portal's first seven categories, then the contact entry at position 7
                Search_Activity.readCategories(response, 7, navigationLists);
                // The contact entry is given only a name, so its ID stays null.
                NavigationList contact = new NavigationList();
                contact.setName(getString(R.string.contact_us));
                navigationLists.add(contact);
                // The entries were appended to the list after the adapter was made, so it must be
                // told the data changed before the new rows are drawn.
                navigationAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press to open or close the drawer; any other item
        // falls through to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    static void DrawerClose() {
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue that MenuList created for this activity.
        requestQueue.stop();
    }
}
