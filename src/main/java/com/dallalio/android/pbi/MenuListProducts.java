/*
 * Lists the offers of one category. onCreate takes the category id and display name from the
 * launching intent, titles the action bar and prepares the RecyclerView, then MenuListProduct
 * sends one GET request through Volley. Its response listener parses the JSON into movieList with
 * readOffers and only then attaches the adapter, which holds that same list. The request queue is
 * created by MenuListProduct and stopped in onDestroy.
 */
package com.dallalio.android.pbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuListProducts extends AppCompatActivity {

    RecyclerView recycle_view_menu_products_details;
    MenuRecyclerViewAdapter recyclerViewAdapter ;
    /**
     * Filled by readOffers and read by the adapter, which keeps this same list object rather than
     * a copy.
     */
    private List<Offers> movieList = new ArrayList<>();
    String Product_Id;
    String product_name;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list_products);

        Intent intent = getIntent();
        final ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Product_Id = intent.getStringExtra("Product_Id");
        product_name = intent.getStringExtra("product_name");
        // String concatenation turns a missing extra into the title text "null".
        actionBar.setTitle(""+product_name);




        recycle_view_menu_products_details = (RecyclerView) findViewById(R.id.recycle_view_menu_products_details);
        // Built before any data exists; it is attached to the RecyclerView only once the response
        // has filled the list.
        recyclerViewAdapter = new MenuRecyclerViewAdapter(movieList,MenuListProducts.this);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recycle_view_menu_products_details.setLayoutManager(manager);

        MenuListProduct(Product_Id);

    }


    private void MenuListProduct(final String productId){

        // A new queue for this screen; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);

        // The category id is appended as it is, with no URL encoding.
        String url = "http://deals-portal.example/wp-content/themes/i-craft/webservice.php?service=posts_by_category&category="+ productId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                Log.d("boys",String.valueOf(response));

                // Parsing first and attaching the adapter second means the RecyclerView reads an
                // already filled list, so no change notification is needed.
                readOffers(response, movieList);
                recycle_view_menu_products_details.setAdapter(recyclerViewAdapter);
            }
        }, new Response.ErrorListener() {
            // Failures are ignored: the list stays empty and no adapter is ever attached.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(jsonObjectRequest);

    }

    // Items are keyed "0", "1", ...; reading stops at the first missing or malformed one
    static void readOffers(JSONObject response, List<Offers> movieList) {

        try {

            // With three items, length() is 3: keys "0" to "2" are added, and i = 3 asks for a
            // missing key, which throws and ends the loop.
            for(int i = 0;i <= response.length() ; i++) {

                JSONObject jsonObject = response.getJSONObject(String.valueOf(i));

                Offers offer = new Offers();
                // All seven fields are required; a missing one throws before add, so this item is
                // dropped while the earlier ones stay in the list.
                String ID = jsonObject.getString("ID");
                String image = jsonObject.getString("image_url");
                String post_date = jsonObject.getString("post_date");
                String post_content = jsonObject.getString("post_content");
                String post_title = jsonObject.getString("post_title");
                String dealurl = jsonObject.getString("dealurl");
                String posturl = jsonObject.getString("posturl");

                offer.setPosturl(posturl);
                offer.setImage(image);
                offer.setDealurl(dealurl);
                offer.setPost_date(post_date);
                offer.setPost_content(post_content);
                offer.setPost_title(post_title);
                offer.setID(ID);
                movieList.add(offer);

            }
        } catch (JSONException e) {
            // The exception is only logged; the caller keeps whatever was added before it.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue made in MenuListProduct so its worker threads end with the screen.
        requestQueue.stop();
    }
}
