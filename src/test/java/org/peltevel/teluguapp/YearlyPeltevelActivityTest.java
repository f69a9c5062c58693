/*
 * Checks the yearly screen for a year passed through the "extraYear" extra. It covers the title
 * and a date-ordered list holding only that year's days. It also covers the tap that opens
 * DetailsActivity with the day's date, and the title shown when the year has no rows.
 */
package org.peltevel.teluguapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YearlyPeltevelActivityTest {

    private static YearlyPeltevelActivity year(int year) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearlyPeltevelActivity.class)
                .putExtra("extraYear", year);
        return Robolectric.buildActivity(YearlyPeltevelActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheYearsDaysInOrderAndOpensTheTappedDay() {
        // Rows go in out of date order, with days of the neighbouring years on each side, so the
        // two expected rows show both the year filter and the ascending sort.
        TestRows.day("2024-12-31", null);
        TestRows.day("2025-01-01", null);
        TestRows.day("2024-01-01", "New Year");
        TestRows.day("2023-12-31", null);
        YearlyPeltevelActivity activity = year(2024);

        assertEquals("2024", ((TextView) activity.findViewById(R.id.yearly_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_yearly_list);
        // RecyclerView creates no child views until it is laid out, and a layout 1600 pixels high
        // leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getChildCount());
        assertEquals("1 Jan 2024, Mon", ((TextView) list.getChildAt(0).findViewById(R.id.festival_date)).getText().toString());
        // The name field shows the Tithi even for the day whose Festival is set.
        assertEquals("Tithi 2024-01-01", ((TextView) list.getChildAt(0).findViewById(R.id.festival_name)).getText().toString());
        assertEquals("31 Dec 2024, Tue", ((TextView) list.getChildAt(1).findViewById(R.id.festival_date)).getText().toString());

        list.getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped day's date string is passed as EXTRA_TEXT.
        assertEquals("2024-12-31", details.getStringExtra(Intent.EXTRA_TEXT));

        YearlyPeltevelActivity empty = year(2022);
        assertEquals("No data is available for 2022.", ((TextView) empty.findViewById(R.id.yearly_title)).getText().toString());
    }
}
