/*
 * Runs DetailsActivity through the full Robolectric setup for a given date and checks the text it
 * shows: the date, place and city line, the festival line, and the fields labelled from a one-row
 * headings table.
 */
package org.peltevel.teluguapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private static String details(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(Intent.EXTRA_TEXT, date);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.details_text)).getText().toString();
    }

    @Test
    public void showsTheDaysFieldsUnderTheirHeadingsOrSaysThereIsNoData() {
        TestRows.day("2024-03-08", "Maha Shivaratri");
        ContentValues headings = new ContentValues();
        headings.put("MonthName", "Masam");
        headings.put("WeekDay", "Vaaram");
        headings.put("VedicRitu", "Ruthuvu");
        headings.put("Tithi", "Tithi label");
        headings.put("Sunrise", "Sunrise label");
        // Only headings whose column also exists in the day row are printed. The place, city,
        // weekday, tithi and sunrise values come from the row TestRows seeds.
        TestRows.db().insertOrThrow(DatabaseContract.PeltevelTeluguHeadings.TABLE_NAME, null, headings);

        String shown = details("2024-03-08");
        assertTrue(shown, shown.startsWith("2024-03-08, Bhagyanagar, Hyderabad\nMaha Shivaratri\n"));
        assertTrue(shown, shown.contains("\nVaaram: Fri\n"));
        assertTrue(shown, shown.contains("\nTithi label: Tithi 2024-03-08\n"));
        assertTrue(shown, shown.contains("\nSunrise label: 06:10\n"));

        // No row is seeded for the 9th, so the whole text must be the no-data sentence.
        assertEquals("No data is available for 2024-03-09.", details("2024-03-09"));
    }
}
