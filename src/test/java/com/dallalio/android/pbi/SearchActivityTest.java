/*
 * Robolectric tests of the search screen. open reaches Search_Activity through the main screen's
 * search button, so it starts with the same intent the app builds. One test reads the popular
 * categories list and follows the last entry to its deals. The other submits keyword queries: a
 * match hides the popular section and lists one deal whose card opens details with that deal's
 * extras. A query with no match empties the results, and the back button finishes the activity.
 */
package com.dallalio.android.pbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Search_Activity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        return Robolectric.buildActivity(Search_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsSixPopularCategoriesThatOpenTheirDeals() {
        Search_Activity search = open();
        ListView popular = (ListView) search.findViewById(R.id.popularlist);
        // The popular list gets its adapter only once the categories response is handled, so the
        // wait is on the adapter rather than on laid out rows.
        Portal.await(() -> popular.getAdapter() != null);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < popular.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row fresh, so rows that were never laid
            // out on screen are read as well.
            names.add(((TextView) popular.getAdapter().getView(i, null, popular).findViewById(R.id.searchtext)).getText().toString());
        }
        assertEquals(Arrays.asList("Electronics", "Fashion", "Home", "Travel", "Food", "Sports"), names);

        // Index 5 is the sixth and last popular entry, expected to open Sports with category ID 7.
        popular.getAdapter().getView(5, null, popular).findViewById(R.id.searchtext).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(MenuListProducts.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("Product_Id"));
        assertEquals("Sports", started.getStringExtra("product_name"));
    }

    @Test
    public void keywordListsTheMatchingDealsThatOpenTheirDetails() {
        Search_Activity search = open();
        ((SearchView) search.findViewById(R.id.search)).setQuery("smart watch", true);
        // The query was submitted, so this waits for at least one result card to appear.
        RecyclerView results = Portal.shows((RecyclerView) search.findViewById(R.id.recycle_view_search_view), 1);

        // The popular section is hidden once results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.listlinear).getVisibility());
        assertEquals(Collections.singletonList("Smart Watch Series 5"), Portal.texts(results, R.id.title));

        results.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(details.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("ID"));
        assertEquals("Smart Watch Series 5", started.getStringExtra("title"));
        assertEquals("2026-12-01", started.getStringExtra("date"));
        assertEquals("http://deals-portal.example/go/101", started.getStringExtra("deal"));
        assertEquals("http://deals-portal.example/images/deal.png", started.getStringExtra("photo"));

        ((SearchView) search.findViewById(R.id.search)).setQuery("no such deal", true);
        // The list keeps its earlier card until the second response is handled, so this waits for
        // the count to drop to zero.
        Portal.await(() -> results.getChildCount() == 0);
        assertEquals(0, results.getChildCount());

        // The back button finishes the search activity instead of starting another screen.
        search.findViewById(R.id.back_button).performClick();
        assertTrue(search.isFinishing());
    }
}
