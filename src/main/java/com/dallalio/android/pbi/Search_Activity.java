/*
 * Runs the search screen. onCreate hides the action bar, calls MenuList to fetch the first six
 * categories into a popular list, and wires a SearchView: submitting hides that list and sends a
 * keyword query, and any text change clears the results. Both requests go through the one queue
 * MenuList creates, so MenuList must run before any search, and onDestroy stops it. Search results
 * are parsed into movieList, the list every SearchViewAdapter here shares.
 */
package com.dallalio.android.pbi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Search_Activity extends AppCompatActivity {

    ImageView back_button;
    ListView listView;
    private RecyclerView recyclerView;
    private SearchViewAdapter recyclerViewAdapter ;
    /**
     * Created in onCreate; every SearchViewAdapter built in this class wraps this same list.
     */
    private List<Movies> movieList ;
    PopularAdapter popularAdapter;
    String Result;
    SearchView search;
    LinearLayout listlinear;
    RequestQueue requestQueue;
    /**
     * Filled by readCategories and handed to PopularAdapter by reference.
     */
    ArrayList<NavigationList> navigationLists = new ArrayList<NavigationList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_);

        getSupportActionBar().hide();
        listlinear = (LinearLayout)findViewById(R.id.listlinear);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Creates requestQueue, which SearchViewResult also uses, so this call must come first.
        MenuList();
        back_button = (ImageView)findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        listView = (ListView)findViewById(R.id.popularlist);
        // The adapter is set on the list view only in the category response, after the list has
        // been filled.
        popularAdapter = new PopularAdapter(Search_Activity.this,navigationLists);

        movieList = new ArrayList<Movies>();

        recyclerView = (RecyclerView)findViewById(R.id.recycle_view_search_view);
        recyclerViewAdapter = new SearchViewAdapter(movieList,getApplicationContext());
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(recyclerViewAdapter);

        search = (SearchView)findViewById(R.id.search);
        search.setQueryHint("Search on Deals Portal");
        search.setIconifiedByDefault(false);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // The popular categories are hidden once a search is submitted;
                // onSupportNavigateUp shows them again.
                listlinear.setVisibility(View.GONE);

                Result = query;

                // This only queues the request; Volley delivers the response later on the main
                // thread, so the clear below empties the previous results, not the new ones.
                SearchViewResult(Result);

                movieList.clear();

                recyclerViewAdapter.notifyDataSetChanged();
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Every edit empties the results; they come back only on the next submit.
                movieList.clear();

                recyclerViewAdapter.notifyDataSetChanged();

                return false;
            }
        });




    }


    private void MenuList(){

        requestQueue = Volley.newRequestQueue(this);

        String Url= "http://deals-portal.example/wp-content/themes/i-craft/webservice.php?service=categories";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Only the first six categories are shown
                readCategories(response, 6, navigationLists);
                // Attaching after readCategories means the list view sees the filled categories.
                listView.setAdapter(popularAdapter);

            }
        }, new Response.ErrorListener() {
            // Errors are ignored; the popular list then never gets an adapter.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(jsonObjectRequest);
    }



    // Categories are keyed "1" to "last" ("0" is the catch-all); reading stops at the first bad entry
    static void readCategories(JSONObject response, int last, List<NavigationList> navigationLists) {

        try {

            // With last set to 6, keys "1" to "6" are read, so at most six entries are added.
            for (int i = 1; i<=last; i++) {

                NavigationList category = new NavigationList();

                JSONObject jsonObject = response.getJSONObject(String.valueOf(i));

                String ID = jsonObject.getString("ID");

                String name = jsonObject.getString("name");
                // slug is required like the other fields, so a category without one ends the loop,
                // though its value is not kept.
                String slug = jsonObject.getString("slug");

                category.setID(ID);
                category.setName(name);

                // Added only after every field was read, so earlier categories survive a later
                // failure.
                navigationLists.add(category);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void SearchViewResult(final String keyword){

        // Starts as the raw keyword so the URL still gets a value if encoding throws.
        String encodedKeyword = keyword;
        try {
            // Form encoding: "red shoes" becomes "red+shoes", and & or = are escaped so they
            // cannot split the query.
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = "http://deals-portal.example/wp-content/themes/i-craft/webservice.php?service=posts&keyword="+ encodedKeyword;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                Log.d("boys",String.valueOf(response));

                // Items are keyed "0", "1", ...; reading stops at the first missing or malformed one
                try {

                    // As in readOffers: with 2 items, keys "0" and "1" are added and i = 2 asks
                    // for a missing key, which throws and ends the loop.
                    for(int i = 0;i <= response.length() ; i++) {

                        JSONObject jsonObject = response.getJSONObject(String.valueOf(i));

                        Movies movie = new Movies();
                        // Six fields are required here; posturl is not read, so search results
                        // carry no post URL.
                        String ID = jsonObject.getString("ID");
                        String image = jsonObject.getString("image_url");
                        String post_date = jsonObject.getString("post_date");
                        String post_content = jsonObject.getString("post_content");
                        String post_title = jsonObject.getString("post_title");
                        String dealurl = jsonObject.getString("dealurl");

                        movie.setImage_url(image);
                        movie.setDealurl(dealurl);
                        movie.setPost_date(post_date);
                        movie.setPost_content(post_content);
                        movie.setPost_title(post_title);
                        movie.setID(ID);
                        movieList.add(movie);
                        // A new adapter over the same movieList is attached after each item; the
                        // last one stays in recyclerViewAdapter, which the query listener
                        // notifies.
                        recyclerViewAdapter = new SearchViewAdapter(movieList,getApplicationContext());
                        recyclerView.setAdapter(recyclerViewAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only failures of the search request show a message; category failures do not.
                Toast.makeText(Search_Activity.this, "Search failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });

        requestQueue.add(jsonObjectRequest);
        // Runs right after queueing, before any response, so it redraws the list as it stands now.
        recyclerViewAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Calls back first, then restores the popular list and hides the results.
        onBackPressed();
        listlinear.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue made in MenuList so its worker threads end with the screen.
        requestQueue.stop();
    }
}
