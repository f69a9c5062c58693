/*
 * Robolectric tests that the launcher resolves to HomeActivity and that the shared options menu
 * opens the right screen with the right extra. The second test clicks every entry on the home,
 * festivals and calendar screens, then checks the chooser from the share entry.
 */
package org.peltevel.teluguapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherStartsHomeWhoseMenuOpensFestivals() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent inside this package checks the manifest: exactly one
        // activity may answer it, and it must be HomeActivity.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Class<?> launched = Class.forName(found.get(0).activityInfo.name);
        assertEquals(HomeActivity.class, launched);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_festivals);
        assertEquals(FestivalsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Every menu entry on the three screens that have the menu, before any day is picked. */
    @Test
    public void optionsMenuOpensEachScreenOnHomeFestivalsAndCalendar() {
        // LocalDate.toString gives ISO yyyy-MM-dd, the same shape as DateUtils.DATE_FORMAT, so the
        // expected strings compare directly.
        LocalDate today = LocalDate.now();
        // Each entry holds the menu id, the screen class it must start and the expected extra. A
        // String is checked as EXTRA_TEXT, an Integer as the "extraYear" int, and null means no
        // extra is checked.
        Object[][] entries = {
                {R.id.menu_today, DetailsActivity.class, today.toString()},
                {R.id.menu_next_day, DetailsActivity.class, today.plusDays(1).toString()},
                {R.id.menu_prev_day, DetailsActivity.class, today.minusDays(1).toString()},
                {R.id.menu_list_2021, YearlyPeltevelActivity.class, 2021},
                {R.id.menu_list_2022, YearlyPeltevelActivity.class, 2022},
                {R.id.menu_list_2023, YearlyPeltevelActivity.class, 2023},
                {R.id.menu_list_2024, YearlyPeltevelActivity.class, 2024},
                {R.id.menu_list_2025, YearlyPeltevelActivity.class, 2025},
                {R.id.menu_home, HomeActivity.class, null},
                {R.id.menu_calendar_tool, MaterialCalendarDatePicker.class, null},
                {R.id.menu_festivals, FestivalsActivity.class, null},
                {R.id.menu_rashiphalalu, RashiphalaluActivity.class, null},
        };
        for (Class<? extends android.app.Activity> screen : List.of(HomeActivity.class, FestivalsActivity.class, MaterialCalendarDatePicker.class)) {
            android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
            for (Object[] entry : entries) {
                // getNextStartedActivity removes each intent it returns, so every click is matched
                // only with the intent it started.
                shadowOf(activity).clickMenuItem((Integer) entry[0]);
                Intent started = shadowOf(activity).getNextStartedActivity();
                String where = screen.getSimpleName() + " item " + entry[0];
                assertEquals(where, ((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
                if (entry[2] instanceof String) {
                    assertEquals(where, entry[2], started.getStringExtra(Intent.EXTRA_TEXT));
                } else if (entry[2] != null) {
                    // getIntExtra falls back to 0, which matches no covered year, so a missing
                    // year fails here.
                    assertEquals(where, entry[2], started.getIntExtra("extraYear", 0));
                }
            }

            shadowOf(activity).clickMenuItem(R.id.menu_share_2);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the send intent in EXTRA_INTENT, and its text must be the store
            // link for this test package.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=org.peltevel.teluguapp",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
