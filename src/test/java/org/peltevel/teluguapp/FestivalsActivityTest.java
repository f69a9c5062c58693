/*
 * Robolectric tests for the monthly festival screen, opened with a date in EXTRA_TEXT. They cover
 * the month title, the festival rows in date order with alternating colours, and row and
 * month-button navigation with its limits at the covered years. They also cover the rate-us item
 * online and offline and the hidden banner footer. Offline runs call goOffline, which makes the
 * shadow connectivity manager report no active network.
 */
package org.peltevel.teluguapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FestivalsActivityTest {

    private static ActivityController<FestivalsActivity> festivals(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FestivalsActivity.class)
                .putExtra(Intent.EXTRA_TEXT, date);
        // Returns the controller after setup rather than the activity, so a test can drive the
        // later lifecycle steps itself.
        return Robolectric.buildActivity(FestivalsActivity.class, intent).setup();
    }

    private static void goOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the case HttpUtils.isInternetAvailable treats as offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    @Test
    public void listsTheMonthsFestivalsInDateOrderAndOpensTheirDays() {
        TestRows.day("2024-03-25", "Holi");
        TestRows.day("2024-03-08", "Maha Shivaratri");
        TestRows.day("2024-03-09", null);
        TestRows.day("2024-04-09", "Ugadi");
        // Only the two March days with a festival are expected. The 9th has a null festival and
        // April is outside the month, and the 25th must come second although it was inserted
        // first.
        FestivalsActivity activity = festivals("2024-03-15").get();

        assertEquals("మార్చి 2024", ((TextView) activity.findViewById(R.id.festival_month)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_festivals_list);
        list.measure(0, 0);
        // A RecyclerView creates its row views only on layout, so the list is measured and laid
        // out with room for both rows before its children are read.
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("8 Mar 2024, Fri", ((TextView) first.findViewById(R.id.festival_date)).getText().toString());
        assertEquals("Maha Shivaratri", ((TextView) first.findViewById(R.id.festival_name)).getText().toString());
        assertEquals("25 Mar 2024, Mon", ((TextView) second.findViewById(R.id.festival_date)).getText().toString());
        // Row backgrounds alternate, and the first row takes the alternate colour.
        assertEquals(activity.getColor(R.color.listItemAlternateColor), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.listItemColor), ((ColorDrawable) second.getBackground()).getColor());

        // Tapping a row must open DetailsActivity with that row's yyyy-MM-dd date.
        // getNextStartedActivity takes each intent off the shadow's queue.
        second.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2024-03-25", details.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void monthButtonsOpenTheNeighbouringMonthsWithinTheCoveredYears() {
        FestivalsActivity activity = festivals("2024-03-15").get();
        activity.findViewById(R.id.festival_button_prev).performClick();
        // The month buttons keep the day of the month, so 2024-03-15 leads to 2024-02-15 and
        // 2024-04-15.
        assertEquals("2024-02-15", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.festival_button_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FestivalsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-04-15", next.getStringExtra(Intent.EXTRA_TEXT));

        FestivalsActivity first = festivals("2021-01-10").get();
        // January 2021 and December 2025 are the ends of HomeActivity's year range. There the
        // button that would pass the end is invisible, not gone.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.festival_button_prev).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.festival_button_next).getVisibility());
        FestivalsActivity last = festivals("2025-12-10").get();
        assertEquals(View.VISIBLE, last.findViewById(R.id.festival_button_prev).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.festival_button_next).getVisibility());
    }

    @Test
    public void rateUsOpensTheStoreOnlineAndShowsACentredToastOffline() {
        FestivalsActivity activity = festivals("2024-03-15").get();
        shadowOf(activity).clickMenuItem(R.id.menu_rate_us);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.peltevel.teluguapp", view.getDataString());

        goOffline();
        shadowOf(activity).clickMenuItem(R.id.menu_rate_us);
        // Offline, no intent may start and a centred toast must show. Its text is compared in
        // full, so any change to the app's wording has to be copied here.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals("You are current not connected to internet. Please connect to WiFi or turn on your Mobile Data Connection and try again. Thank you.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerIsHiddenWhenNoAdLoadsOnlineAndWhenOffline() {
        ActivityController<FestivalsActivity> online = festivals("2024-03-15");
        // No ad loads under Robolectric, so the footer is expected to be GONE even online. The
        // lifecycle calls after each check must run without throwing.
        assertEquals(View.GONE, online.get().findViewById(R.id.ad_banner_footer).getVisibility());
        online.pause().resume().pause().stop().destroy();

        goOffline();
        ActivityController<FestivalsActivity> offline = festivals("2024-03-15");
        assertEquals(View.GONE, offline.get().findViewById(R.id.ad_banner_footer).getVisibility());
        offline.pause().stop().destroy();
    }
}
