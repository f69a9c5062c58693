/*
 * Robolectric tests of the calendar picker screen. They check its date bounds with an empty and
 * with a filled database, the Sunday highlight, tapping a day, and how the next and previous day
 * menu entries follow the tapped day. Day cells are found by walking the view tree, and their
 * private background is read by reflection.
 */
package org.peltevel.teluguapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MaterialCalendarDatePickerTest {

    /** The shown, enabled day view of the calendar's current month with this label. */
    private static View dayView(View view, String label) {
        // Day cells are matched by their class's simple name. The shown and enabled checks keep
        // the search to cells that can be seen and tapped.
        if (view.getClass().getSimpleName().equals("DayView")) {
            boolean found = ((TextView) view).getText().toString().equals(label) && view.isShown() && view.isEnabled();
            return found ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View day = dayView(((ViewGroup) view).getChildAt(i), label);
                if (day != null) {
                    return day;
                }
            }
        }
        return null;
    }

    private static Object customBackground(View dayView) throws Exception {
        // customBackground is a private field of the library's day view, so it is read by
        // reflection. The test expects it to be null on an undecorated day.
        Field field = dayView.getClass().getDeclaredField("customBackground");
        field.setAccessible(true);
        return field.get(dayView);
    }

    @Test
    public void emptyDatabaseBoundsTheCalendarByTheCoveredYears() {
        MaterialCalendarDatePicker activity = Robolectric.buildActivity(MaterialCalendarDatePicker.class).setup().get();
        MaterialCalendarView calendar = activity.findViewById(R.id.mcv_calendar);
        // CalendarDay months count from 0, so 0 is January and 11 is December. With no rows the
        // bounds are 1 January 2021 to 31 December 2025.
        assertEquals(CalendarDay.from(2021, 0, 1), calendar.getMinimumDate());
        assertEquals(CalendarDay.from(2025, 11, 31), calendar.getMaximumDate());
    }

    @Test
    public void aTappedDayOpensItsDetailsAndMovesTheMenusDays() throws Exception {
        TestRows.day("2024-03-31", null);
        TestRows.day("2024-03-01", null);
        MaterialCalendarDatePicker activity = Robolectric.buildActivity(MaterialCalendarDatePicker.class).setup().get();
        MaterialCalendarView calendar = activity.findViewById(R.id.mcv_calendar);
        // With rows present, the bounds come from the earliest and latest stored dates, here 1 and
        // 31 March 2024, written as month 2.
        assertEquals(CalendarDay.from(2024, 2, 1), calendar.getMinimumDate());
        assertEquals(CalendarDay.from(2024, 2, 31), calendar.getMaximumDate());
        // The calendar is moved to March so that the day cells searched below belong to March.
        calendar.setCurrentDate(CalendarDay.from(2024, 2, 1));

        // 3 March 2024 is a Sunday, 4 March a Monday.
        assertEquals(0xFFFFCCCC, ((ColorDrawable) customBackground(dayView(calendar, "3"))).getColor());
        assertNull(customBackground(dayView(calendar, "4")));

        dayView(calendar, "5").performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2024-03-05", details.getStringExtra(Intent.EXTRA_TEXT));

        // After a tap, next and previous day count from the tapped 5 March, not from today.
        shadowOf(activity).clickMenuItem(R.id.menu_next_day);
        assertEquals("2024-03-06", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.menu_prev_day);
        assertEquals("2024-03-04", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }
}
