/*
 * Builds test input by inserting rows into the day table and the rashi phalalu table. Every column
 * is derived from a few arguments, so tests can predict the exact text shown. Both insert methods
 * get a writable database through db(), and a failed insert throws instead of being skipped.
 */
package org.peltevel.teluguapp;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Puts rows into the app's own database through DatabaseHelper, as the tests' input.
 */
final class TestRows {

    /**
     * Opens a new helper on the Robolectric application for each call, and callers never close it.
     */
    static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** A day of PeltevelTelugu; its Tithi is "Tithi " + date, its Sunrise "06:10". */
    static void day(String date, String festival) {
        LocalDate day = LocalDate.parse(date);
        ContentValues values = new ContentValues();
        values.put("Date", date);
        values.put("Place", "Bhagyanagar");
        values.put("City", "Hyderabad");
        values.put("Year", String.valueOf(day.getYear()));
        // Month and weekday use short US names, so "2024-12-31" stores Year "2024", Month "Dec",
        // DayOfMonth "31" and WeekDay "Tue".
        values.put("Month", day.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
        values.put("DayOfMonth", String.valueOf(day.getDayOfMonth()));
        values.put("WeekDay", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
        values.put("Tithi", "Tithi " + date);
        values.put("Sunrise", "06:10");
        values.put("Festival", festival);
        db().insertOrThrow(DatabaseContract.PeltevelTelugu.TABLE_NAME, null, values);
    }

    static void rashi(int year, String signEng, String sign) {
        ContentValues values = new ContentValues();
        values.put("Year", String.valueOf(year));
        values.put("SignEng", signEng);
        values.put("Sign", sign);
        // Star period and content embed the English sign name and the year, so a test can tell
        // which row's text appears. The income and expense line is the same for every row.
        values.put("StarPeriod", signEng + " stars " + year);
        values.put("AdayamVyayam", "Income 11, Expense 5");
        values.put("Content", signEng + " text " + year);
        db().insertOrThrow(DatabaseContract.RashiPhalalu.TABLE_NAME, null, values);
    }
}
