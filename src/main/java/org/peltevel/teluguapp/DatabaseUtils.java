package org.peltevel.teluguapp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Date;

import org.peltevel.teluguapp.utils.DateUtils;

/**
 * DatabaseUtils is intended to be a utility class for the {@link DatabaseHelper} class.
 * Purpose of this class is to provide common data access methods to the {@link DatabaseHelper} class.
 *
 * <u>Using the Class.</u>
 * </br>
 * To use the methods, instantiate an object of this class passing a parameter of type {@link DatabaseHelper}
 * <pre>
 * DatabaseHelper dbHelper = new DatabaseHelper(this) ;        // Instantiate a DatabaseHelper object, which costructs the database as needed.
 * DatabaseUtils  dBUtils = new DatabaseUtils(dbHelper) ;      // Instantiate a DatabaseUtils object, which will help us with methods to interact with database
 * </pre>
 */
public class DatabaseUtils {
    /**
     * Opened once in the constructor and reused. getReadableDatabase normally returns the same
     * writable database as getWritableDatabase, which is why the delete methods below can run on
     * it.
     */
    private SQLiteDatabase mDb;

    public DatabaseUtils(DatabaseHelper dbHelper){
        mDb = dbHelper.getReadableDatabase();
    }

    /**
     * This is intended to delete all the peltevel data.
     *
     * @param dbHelper Object of sub-class of SQLiteOpenHelper
     */
    public void truncatePeltevelTeluguTable(DatabaseHelper dbHelper){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null WHERE removes every row, and new _ID values still continue from the last one
        // because of AUTOINCREMENT.
        db.delete(DatabaseContract.PeltevelTelugu.TABLE_NAME,null,null);
        db.close();
    }

    /**
     * Method to fetch all Peltevel data, ordered by date.
     * @return Cursor object which contains the resultset of the records.
     */
    public Cursor getPeltevelTeluguData() {
        // The caller owns the returned cursor and must close it.
        return mDb.query(
                DatabaseContract.PeltevelTelugu.TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                DatabaseContract.PeltevelTelugu.COLUMN_DATE
        );
    }

    /**
     * True when at least one row has a Date inside the year. The Year column is not consulted.
     */
    public boolean isDataExists(int year) {

        Cursor cursor = getPeltevelTeluguDataByYear( year) ;
        int count = cursor.getCount() ;
        cursor.close();
        return (count>0);
    }

    public Cursor getPeltevelTeluguDataByYear(int year) {

        String sDefaultOrderBy = " ORDER BY " + DatabaseContract.PeltevelTelugu.COLUMN_DATE ;
        String sQuery = "SELECT * FROM " + DatabaseContract.PeltevelTelugu.TABLE_NAME ;

        // For 2024 this gives '2024-01-01' to '2024-12-31'. BETWEEN is inclusive and compares
        // text, so a Date with a time suffix on the last day, like '2024-12-31 10:00', sorts after
        // the upper bound and is excluded.
        String fromDate = year+"-01-01" ;
        String toDate = year+"-12-31" ;

        sQuery += " " +
                " WHERE " + "(" + DatabaseContract.PeltevelTelugu.COLUMN_DATE + " BETWEEN '" + fromDate + "' AND '" + toDate + "') " +
                " " +
                sDefaultOrderBy ;
        return mDb.rawQuery(sQuery,null) ;
    }

    public Cursor getRashiphalaluByYear(int year){
        Cursor cursor ;
        String sYear = String.valueOf( year );
        // Year is TEXT and the literal is unquoted, so SQLite applies text affinity and compares
        // '2024' as text. A non-empty cursor is moved to the first row, while an empty one stays
        // before it.
        String sDefaultSelection = "(" + DatabaseContract.RashiPhalalu.COLUMN_YEAR + " = " + sYear + ")" ;
        String sQuery = "SELECT * FROM " + DatabaseContract.RashiPhalalu.TABLE_NAME + " WHERE " + sDefaultSelection ;

        cursor = mDb.rawQuery( sQuery, null ) ;

        if( cursor.getCount() > 0 ) {
            cursor.moveToFirst();
        }

        return cursor ;
    }

    /**
     * The date is bound, not concatenated, and must match the stored text exactly: '2024-03-05'
     * matches, '2024-3-5' does not.
     */
    public Cursor getPeltevelRecord(String date) {
        return mDb.query(
                /* The table to query */
                DatabaseContract.PeltevelTelugu.TABLE_NAME,
                /* The array of columns to return (pass null to get all) */
                null,
                /* The columns for the WHERE clause */
                DatabaseContract.PeltevelTelugu.COLUMN_DATE + "=?",
                /* The values for the WHERE clause */
                new String[]{date},
                /* Don't group the rows */
                null,
                /* Don't filter by row groups */
                null,
                /* The sort order */
                DatabaseContract.PeltevelTelugu.COLUMN_DATE
        );
    }

    public Cursor getHeadings() {
        return mDb.query(
                DatabaseContract.PeltevelTeluguHeadings.TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                null
        );
    }

    public Cursor getFestivalsByMonth(String date) {
        String firstDay = DateUtils.getFirstDayOfTheMonth(date);
        String lastDay = DateUtils.getLastDayOfTheMonth(date);
        // Both NULL and empty-string festivals are excluded. The month bounds are compared as text
        // with Date, so they must use the same format.
        String sDefaultSelection = " (" + DatabaseContract.PeltevelTelugu.COLUMN_FESTIVAL + " IS NOT NULL) AND " +
                "(" + DatabaseContract.PeltevelTelugu.COLUMN_FESTIVAL + " <> '') AND " +
                "(" + DatabaseContract.PeltevelTelugu.COLUMN_DATE + " BETWEEN '" + firstDay + "' AND '" + lastDay + "') " ;
        String sDefaultOrderBy = " ORDER BY " + DatabaseContract.PeltevelTelugu.COLUMN_DATE ;

        String sQuery = "SELECT * FROM " + DatabaseContract.PeltevelTelugu.TABLE_NAME +
                " WHERE " + sDefaultSelection + sDefaultOrderBy ;

        return mDb.rawQuery( sQuery, null ) ;
    }

    public String getMinDateStr(){
        String sQuery = "SELECT MIN(" + DatabaseContract.PeltevelTelugu.COLUMN_DATE + ") FROM " + DatabaseContract.PeltevelTelugu.TABLE_NAME ;

        Cursor cursor = mDb.rawQuery(sQuery, null) ;

        // MIN of an empty table is one row holding NULL: then the fallback is used.
        if( cursor.moveToFirst() && !cursor.isNull(0) ) {
            // getMinDate parses this with yyyy-MM-dd, so the stored format must match.
            String result = cursor.getString(0) ;
            cursor.close();
            return result ;
        } else {
            cursor.close();
            return "2021-01-01" ;
        }
    }

    public Date getMinDate(){
        return DateUtils.getDateObject( getMinDateStr(), "yyyy-MM-dd");
    }

    public String getMaxDateStr(){
        String sQuery = "SELECT MAX(" + DatabaseContract.PeltevelTelugu.COLUMN_DATE + ") FROM " + DatabaseContract.PeltevelTelugu.TABLE_NAME ;

        Cursor cursor = mDb.rawQuery(sQuery, null) ;

        if( cursor.moveToFirst() && !cursor.isNull(0) ) {
            String result = cursor.getString(0) ;
            cursor.close();
            return result ;
        } else {
            cursor.close();
            return "2025-12-31" ;
        }
    }

    public Date getMaxDate(){
        return DateUtils.getDateObject( getMaxDateStr(), "yyyy-MM-dd");
    }

    public int getTotalRecordCount(){
        String sQuery = "SELECT COUNT(*) FROM " + DatabaseContract.PeltevelTelugu.TABLE_NAME ;

        Cursor cursor = mDb.rawQuery(sQuery, null) ;

        if( cursor.getCount() > 0 ){
            cursor.moveToFirst() ;
            int count = cursor.getInt(0) ;
            cursor.close();
            return count ;
        } else {
            return 0 ;
        }
    }

    public int getRecordCountByYear(int year){
        String sYear = String.valueOf( year );
        String sQuery = "SELECT COUNT(*) FROM " + DatabaseContract.PeltevelTelugu.TABLE_NAME +
                " WHERE " + DatabaseContract.PeltevelTelugu.COLUMN_YEAR + "=" + sYear ;

        Cursor cursor = mDb.rawQuery(sQuery, null) ;

        if( cursor.getCount() > 0 ) {
            cursor.moveToFirst() ;
            int count = cursor.getInt(0) ;
            cursor.close();
            return count ;
        } else {
            return 0 ;
        }

    }

    public String getRashiPhalalu(int year, String signEng, String column){
        String sYear = String.valueOf( year ) ;
        // The column name is concatenated because placeholders bind only values. An unknown column
        // throws SQLiteException, caught below, so both that and a missing row return an empty
        // string.
        String sQuery = "SELECT " + column + " FROM " + DatabaseContract.RashiPhalalu.TABLE_NAME +
                " WHERE " +
                DatabaseContract.RashiPhalalu.COLUMN_YEAR + "=? AND " +
                DatabaseContract.RashiPhalalu.COLUMN_SIGN_ENG + "=?" ;

        try{
            Cursor cursor = mDb.rawQuery( sQuery, new String[]{ sYear, signEng } ) ;

            if( cursor.getCount() > 0 ){
                cursor.moveToFirst() ;
                String result = cursor.getString(0) ;
                cursor.close();

                return result ;
            } else {
                cursor.close();
                return "" ;
            }
        } catch ( SQLiteException se ) {
            return "" ;
        }
    }

    public void deleteOldPeltevelData(int year) {
        String sYear = String.valueOf( year ) ;
        // Inclusive: passing 2023 removes 2023 and every earlier year. The comparison is textual,
        // as Year is TEXT.
        String sQuery = "DELETE FROM "+ DatabaseContract.PeltevelTelugu.TABLE_NAME +
                " WHERE " +
                DatabaseContract.PeltevelTelugu.COLUMN_YEAR + " <= " + sYear ;
        mDb.execSQL( sQuery ) ;
    }

    public void deleteOldRashiphalData(int year) {
        String sYear = String.valueOf( year ) ;
        String sQuery = "DELETE FROM "+ DatabaseContract.RashiPhalalu.TABLE_NAME +
                " WHERE " +
                DatabaseContract.RashiPhalalu.COLUMN_YEAR + " <= " + sYear ;
        mDb.execSQL( sQuery ) ;
    }
}
