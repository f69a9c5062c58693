/*
 * Checks that the rashi phalalu screen lists only the current year's signs and shows a fallback
 * line when that year has none. Each sign appears as its name with the English name in brackets,
 * then the star period, the income and expense line and the content, each on its own line.
 */
package org.peltevel.teluguapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class RashiphalaluActivityTest {

    /**
     * Builds a new activity on each call, so text read after inserting rows reflects those rows.
     */
    private static String shown() {
        RashiphalaluActivity activity = Robolectric.buildActivity(RashiphalaluActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.rashiphalalu_text)).getText().toString();
    }

    @Test
    public void showsEachSignOfTheCurrentYearOnlyOrSaysThereAreNone() {
        int year = LocalDate.now().getYear();
        assertEquals("No rashi phalalu are available for " + year + ".", shown());

        TestRows.rashi(year, "Aries", "Mesham");
        TestRows.rashi(year, "Taurus", "Vrushabham");
        // A row for the previous year, which the Gemini check expects to be left out.
        TestRows.rashi(year - 1, "Gemini", "Mithunam");
        String text = shown();
        assertTrue(text, text.contains("Mesham (Aries)\nAries stars " + year + "\nIncome 11, Expense 5\nAries text " + year + "\n"));
        assertTrue(text, text.contains("Vrushabham (Taurus)\nTaurus stars " + year + "\n"));
        assertFalse(text, text.contains("Gemini"));
    }
}
