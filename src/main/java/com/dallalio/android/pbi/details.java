/*
 * Shows one deal from the extras of its starting intent (photo, title, date, content, deal link
 * and ID), then fetches deals related to that ID into a horizontal list. The image and text are
 * filled at once in onCreate, while the related list starts empty. It is filled when the response
 * arrives on the main thread through MenuListProducts.readOffers, after which the adapter is
 * notified. The offer button opens the deal link with ACTION_VIEW in whatever app handles it. The
 * request queue created for the fetch is stopped when the activity is destroyed, and related deals
 * can open further details screens through the same adapter.
 */
package com.dallalio.android.pbi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class details extends AppCompatActivity {

    RecyclerView related;
    RelatedProductRecylcerView relatedAdapter;
    RequestQueue requestQueue;
    private List<Offers> movieList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Final so the click listener below can read the deal extra later, at click time.
        final Intent intent = getIntent();
        // Picasso shows the placeholder drawable until the photo at the given address has loaded.
        Picasso.with(this).load(intent.getStringExtra("photo")).placeholder(R.drawable.pbiplaceholder)
                .into((ImageView) findViewById(R.id.imager));
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.post_date)).setText(intent.getStringExtra("date"));
        ((TextView) findViewById(R.id.post_content)).setText(intent.getStringExtra("content"));

        findViewById(R.id.offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("deal"))));
            }
        });

        related = (RecyclerView) findViewById(R.id.related);
        // Horizontal and not reversed, so related deals read left to right in response order.
        related.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built over movieList, the same list that the response handler later
        // fills.
        relatedAdapter = new RelatedProductRecylcerView(movieList, details.this);
        related.setAdapter(relatedAdapter);

        // Runs after the adapter is attached, so any response finds a list ready to redraw.
        RelatedProducts(intent.getStringExtra("ID"));
    }

    private void RelatedProducts(String postId) {

        requestQueue = Volley.newRequestQueue(this);

        String url = "http://deals-portal.example/wp-content/themes/i-craft/webservice.php?service=related_posts&post_id=" + postId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Hands the response and the adapter's list to MenuListProducts.readOffers, then
                // notifies the adapter so the parsed deals appear.
                MenuListProducts.readOffers(response, movieList);
                relatedAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue created in RelatedProducts.
        requestQueue.stop();
    }
}
