/*
 * Robolectric tests of the main screen's drawer menu. JUnit makes a new instance for each test, so
 * every test builds its own MainActivity in the field initializers and waits until the menu shows
 * eight rows before checking anything. One test reads the row labels and follows a category; the
 * other follows the contact entry, checks that the drawer closes and that the contact screen shows
 * its text.
 */
package com.dallalio.android.pbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Waits until eight rows are laid out, meaning the categories response has arrived and the
     * contact entry has been added.
     */
    private final RecyclerView menu = Portal.shows((RecyclerView) activity.findViewById(R.id.navigation), 8);

    @Test
    public void menuListsTheCategoriesThenContactUsAndOpensACategory() {
        assertEquals(Arrays.asList("Electronics", "Fashion", "Home", "Travel", "Food", "Sports", "Books", "Contact Us"),
                Portal.texts(menu, R.id.product_name));

        // Row 1 is the second category, expected to carry ID 3 and the name Fashion into
        // MenuListProducts.
        menu.getChildAt(1).findViewById(R.id.product_name).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuListProducts.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("Product_Id"));
        assertEquals("Fashion", started.getStringExtra("product_name"));
    }

    @Test
    public void contactUsOpensTheContactScreenAndClosesTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        // Opened without animation, so the drawer is fully open before the click.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Row 7 is the last row, the contact entry appended after the categories.
        menu.getChildAt(7).findViewById(R.id.product_name).performClick();
        Portal.await(() -> {
            drawer.computeScroll(); // a frame of the closing slide
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContectUs.class.getName(), started.getComponent().getClassName());
        ContectUs contact = Robolectric.buildActivity(ContectUs.class, started).setup().get();
        // The first child of the content view is the root of the contact layout, expected here to
        // be a TextView.
        TextView text = (TextView) ((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(contact.getString(R.string.contact_text), text.getText().toString());
    }
}
