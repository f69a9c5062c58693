/*
 * Robolectric tests of DatabaseHelper and DatabaseUtils against the app's own database, with rows
 * seeded through TestRows. They pin the schema version and the upgrade, the order and year bounds
 * of day queries, festival filtering by month, rashi phalalu lookups, and deletes by year.
 */
package org.peltevel.teluguapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static DatabaseUtils utils() {
        return new DatabaseUtils(new DatabaseHelper(RuntimeEnvironment.getApplication()));
    }

    private static List<String> dates(Cursor cursor) {
        List<String> dates = new ArrayList<>();
        // Drains the cursor from wherever it stands and then closes it, so a cursor already
        // sitting on its first row would lose that row.
        while (cursor.moveToNext()) {
            dates.add(cursor.getString(cursor.getColumnIndex("Date")));
        }
        cursor.close();
        return dates;
    }

    private static long count(SQLiteDatabase db, String table) {
        // The framework class is named in full because this package has its own DatabaseUtils
        // class.
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void createsTheThreeTablesAndAnUpgradeRebuildsThemEmpty() {
        TestRows.day("2024-03-08", "Maha Shivaratri");
        TestRows.rashi(2024, "Aries", "Mesham");
        SQLiteDatabase db = TestRows.db();
        assertEquals(1, count(db, DatabaseContract.PeltevelTelugu.TABLE_NAME));
        assertEquals(0, count(db, DatabaseContract.PeltevelTeluguHeadings.TABLE_NAME));
        // Marking the file as version 2 makes the next helper open run its upgrade. The test
        // expects that open to end at version 3 with all three tables empty.
        db.setVersion(2);
        db.close();

        SQLiteDatabase upgraded = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(3, upgraded.getVersion());
        assertEquals(0, count(upgraded, DatabaseContract.PeltevelTelugu.TABLE_NAME));
        assertEquals(0, count(upgraded, DatabaseContract.PeltevelTeluguHeadings.TABLE_NAME));
        assertEquals(0, count(upgraded, DatabaseContract.RashiPhalalu.TABLE_NAME));
    }

    @Test
    public void daysAreFoundByDateYearAndMonthWithinTheirBounds() {
        TestRows.day("2024-12-31", null);
        TestRows.day("2024-03-01", "");
        TestRows.day("2024-02-29", "Leap day fair");
        TestRows.day("2025-01-01", "New Year");
        TestRows.day("2024-02-01", null);
        TestRows.day("2024-01-31", "Month end fair");
        TestRows.day("2023-12-31", null);
        DatabaseUtils utils = utils();

        // The rows were inserted out of order, and every day query must return them in ascending
        // date order. The 2024 query keeps 31 January and 31 December 2024 but drops 31 December
        // 2023 and 1 January 2025.
        assertEquals(List.of("2023-12-31", "2024-01-31", "2024-02-01", "2024-02-29", "2024-03-01", "2024-12-31", "2025-01-01"),
                dates(utils.getPeltevelTeluguData()));
        assertEquals(List.of("2024-01-31", "2024-02-01", "2024-02-29", "2024-03-01", "2024-12-31"),
                dates(utils.getPeltevelTeluguDataByYear(2024)));
        assertTrue(utils.isDataExists(2023));
        assertFalse(utils.isDataExists(2022));
        assertEquals(List.of("2024-02-29"), dates(utils.getPeltevelRecord("2024-02-29")));
        // A date must match its stored zero-padded form exactly.
        assertEquals(List.of(), dates(utils.getPeltevelRecord("2024-2-29")));
        // Only festivals that are neither NULL nor empty, from the 1st to the month's last day.
        assertEquals(List.of("2024-02-29"), dates(utils.getFestivalsByMonth("2024-02-10")));
        // The only March day has an empty festival, so the March query returns no rows.
        assertEquals(List.of(), dates(utils.getFestivalsByMonth("2024-03-10")));
        assertEquals("2023-12-31", utils.getMinDateStr());
        assertEquals("2025-01-01", utils.getMaxDateStr());
        assertEquals(7, utils.getTotalRecordCount());
        assertEquals(5, utils.getRecordCountByYear(2024));
    }

    @Test
    public void rashiPhalaluAreFoundByYearSignAndColumn() {
        TestRows.rashi(2024, "Aries", "Mesham");
        TestRows.rashi(2025, "Aries", "Mesham");
        DatabaseUtils utils = utils();

        Cursor year = utils.getRashiphalaluByYear(2024);
        // The by-year cursor is read without being moved, so it must arrive already on its first
        // row.
        assertEquals(1, year.getCount());
        assertEquals("Aries text 2024", year.getString(year.getColumnIndex("Content")));
        assertEquals("Aries stars 2025", utils.getRashiPhalalu(2025, "Aries", DatabaseContract.RashiPhalalu.COLUMN_STAR_PERIOD));
        // An unknown column name and a sign with no row both give an empty string rather than an
        // exception.
        assertEquals("", utils.getRashiPhalalu(2025, "Aries", "NoSuchColumn"));
        assertEquals("", utils.getRashiPhalalu(2025, "Taurus", DatabaseContract.RashiPhalalu.COLUMN_CONTENT));
    }

    @Test
    public void deletesTakeTheYearAndAllBeforeItAndTruncateEmptiesTheDays() {
        TestRows.day("2022-06-01", null);
        TestRows.day("2023-12-31", null);
        TestRows.day("2024-01-01", null);
        TestRows.rashi(2023, "Aries", "Mesham");
        TestRows.rashi(2024, "Aries", "Mesham");
        DatabaseUtils utils = utils();

        // The given year is deleted along with every earlier year: the 2022 and 2023 days and the
        // 2023 rashi row go, and the 2024 rows stay.
        utils.deleteOldPeltevelData(2023);
        utils.deleteOldRashiphalData(2023);
        assertEquals(List.of("2024-01-01"), dates(utils.getPeltevelTeluguData()));
        assertEquals("", utils.getRashiPhalalu(2023, "Aries", DatabaseContract.RashiPhalalu.COLUMN_SIGN));
        assertEquals("Mesham", utils.getRashiPhalalu(2024, "Aries", DatabaseContract.RashiPhalalu.COLUMN_SIGN));

        // Truncate is given its own helper, and the day table must then count zero rows through
        // TestRows.db().
        utils.truncatePeltevelTeluguTable(new DatabaseHelper(RuntimeEnvironment.getApplication()));
        assertEquals(0, count(TestRows.db(), DatabaseContract.PeltevelTelugu.TABLE_NAME));
    }
}
