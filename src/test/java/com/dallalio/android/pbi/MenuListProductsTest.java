/*
 * Robolectric tests of the category deal list and the details screen it leads to. open starts
 * MenuListProducts with the Product_Id and product_name extras, as the menu would, and list waits
 * until the RecyclerView shows the given number of cards. The tests check the listed titles and
 * dates, the offer button's ACTION_VIEW link, and the extras a card passes to details. They also
 * check details' own related list, that reopening the screens starts no new Picasso dispatcher
 * threads, and that a category with no deals gives an empty list.
 */
package com.dallalio.android.pbi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuListProductsTest {

    private MenuListProducts open(String id, String name) {
        Intent intent = new Intent().putExtra("Product_Id", id).putExtra("product_name", name);
        return Robolectric.buildActivity(MenuListProducts.class, intent).setup().get();
    }

    /**
     * Returns the list once its adapter is set and at least count cards are laid out, or after
     * Portal.await's retries run out.
     */
    private RecyclerView list(MenuListProducts activity, int count) {
        return Portal.shows((RecyclerView) activity.findViewById(R.id.recycle_view_menu_products_details), count);
    }

    @Test
    public void listsJustTheCategorysDealsUnderItsName() {
        MenuListProducts activity = open("4", "Home");
        RecyclerView list = list(activity, 2);

        // The category name passed in the intent becomes the action bar title.
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Coffee Maker", "Desk Lamp"), Portal.texts(list, R.id.title));
        assertEquals(Arrays.asList("2026-12-06", "2026-12-07"), Portal.texts(list, R.id.post_date));
    }

    @Test
    public void offerButtonOpensTheDealUrl() {
        MenuListProducts activity = open("5", "Travel");
        // Index 1 is the second of the two Travel deals, whose offer link is expected to end in
        // 109.
        list(activity, 2).getChildAt(1).findViewById(R.id.offer).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://deals-portal.example/go/109"), started.getData());
    }

    @Test
    public void cardOpensDetailsWithItsRelatedDeals() {
        MenuListProducts activity = open("2", "Electronics");
        // Index 2 is the third Electronics card, expected to open details for deal 103.
        list(activity, 3).getChildAt(2).findViewById(R.id.buttonlayouts).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(details.class.getName(), started.getComponent().getClassName());
        assertEquals("103", started.getStringExtra("ID"));
        assertEquals("http://deals-portal.example/go/103", started.getStringExtra("deal"));
        assertEquals("http://deals-portal.example/images/deal.png", started.getStringExtra("photo"));

        // Builds details from the exact intent the card started, so the check covers what the card
        // put into each extra.
        details deal = Robolectric.buildActivity(details.class, started).setup().get();
        assertEquals("Wireless Earbuds", ((TextView) deal.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-03", ((TextView) deal.findViewById(R.id.post_date)).getText().toString());
        assertEquals("Earbuds for the gym, two pairs for one.", ((TextView) deal.findViewById(R.id.post_content)).getText().toString());
        deal.findViewById(R.id.offer).performClick();
        assertEquals(Uri.parse("http://deals-portal.example/go/103"), shadowOf(deal).getNextStartedActivity().getData());

        // Three related deals are expected for deal 103; index 2 below is the third, deal 111.
        RecyclerView related = Portal.shows((RecyclerView) deal.findViewById(R.id.related), 3);
        assertEquals(Arrays.asList("Smart Watch Series 5", "Smart TV 55 inch", "Yoga Mat"), Portal.texts(related, R.id.title));
        related.getChildAt(2).findViewById(R.id.cardview).performClick();
        Intent next = shadowOf(deal).getNextStartedActivity();
        assertEquals(details.class.getName(), next.getComponent().getClassName());
        assertEquals("111", next.getStringExtra("ID"));
        assertEquals("Yoga Mat", next.getStringExtra("title"));
    }

    @Test
    public void reopenedDealListsStartNoNewImageLoaders() {
        // Dispatcher thread counts after the first and after the second pass through both screens.
        int[] loaders = new int[2];
        for (int i = 0; i < 2; i++) {
            list(open("2", "Electronics"), 3);
            // Started with only an ID extra, which is enough for details to fetch two related
            // deals.
            details deal = Robolectric.buildActivity(details.class, new Intent().putExtra("ID", "101")).setup().get();
            Portal.shows((RecyclerView) deal.findViewById(R.id.related), 2);
            loaders[i] = Portal.threads("Picasso-Dispatcher");
        }
        // Equal counts show that the second pass started no Picasso dispatcher threads beyond
        // those of the first.
        assertEquals(loaders[0], loaders[1]);
    }

    @Test
    public void categoryWithoutDealsLeavesTheListEmpty() {
        // With a count of zero the wait ends as soon as the adapter is attached, since any child
        // count is at least zero.
        assertEquals(0, list(open("8", "Books"), 0).getAdapter().getItemCount());
    }
}
