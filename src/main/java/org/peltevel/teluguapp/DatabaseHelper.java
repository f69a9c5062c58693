/*
 * Creates and versions the app's SQLite file from the names in DatabaseContract. Each of the three
 * ddl methods copies a table's column names into locals and concatenates one CREATE TABLE
 * statement. SQLiteOpenHelper calls onCreate when the file does not exist yet, and onCreate runs
 * the three statements in turn. It calls onUpgrade when the stored version is lower than
 * DATABASE_VERSION, and onUpgrade drops all three tables and calls onCreate again. Nothing is
 * opened until a caller asks for a readable or writable database.
 */
package org.peltevel.teluguapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DatabaseHelper is a sub-class of {@link SQLiteOpenHelper} for Peltevel Telugu App related activities.
 * When used, this will take care of creating SQLite database for the app, creating all the tables in the
 * database and also upgrading the database when we release newer versions of the app.
 *
 * @see DatabaseContract
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in the file. For example, a device
     * holding version 2 that opens with 3 runs onUpgrade, and that discards every stored row.
     */
    private static final int DATABASE_VERSION =  3;
    /**
     * This is a plain file name, so SQLiteOpenHelper places it in the app's default database
     * directory.
     */
    private static final String DATABASE_NAME =  "org_peltevel_telugu" + ".db" ;


    /**
     * The null factory makes queries return the default cursor type. Construction does no disk
     * work; the file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DatabaseHelper (Context context){
        super( context, DATABASE_NAME, null, DATABASE_VERSION) ;
    }

    /**
     * Every column is TEXT, including Year, Month and DayOfMonth, so dates sort and compare as
     * strings. Range filters on Date give correct results only while dates keep a fixed-width
     * yyyy-MM-dd form.
     */
    private String ddlPeltevelTelugu(){
        String colDate, colPlace, colCity, colYear, colMonth, colMonthName, colDayOfMonth, colWeekDay,
                colYearName, colVedicRitu, colAyana, colPaksha, colTithi, colNakshatra, colYoga, colKarana,
                colSunrise, colSunset, colDurmuhurtam, colVarjyam, colRahuKalam, colYamagandam, colAmritKalam,
                colGulikaiKalam, colAbhijitMuhurtam, colFestival ;

        colDate = DatabaseContract.PeltevelTelugu.COLUMN_DATE ;
        colPlace = DatabaseContract.PeltevelTelugu.COLUMN_PLACE ;
        colCity = DatabaseContract.PeltevelTelugu.COLUMN_CITY ;
        colYear = DatabaseContract.PeltevelTelugu.COLUMN_YEAR ;
        colMonth = DatabaseContract.PeltevelTelugu.COLUMN_MONTH ;
        colMonthName = DatabaseContract.PeltevelTelugu.COLUMN_MONTH_NAME ;
        colDayOfMonth = DatabaseContract.PeltevelTelugu.COLUMN_DAY_OF_MONTH ;
        colWeekDay = DatabaseContract.PeltevelTelugu.COLUMN_WEEKDAY ;
        colYearName = DatabaseContract.PeltevelTelugu.COLUMN_YEAR_NAME ;
        colVedicRitu = DatabaseContract.PeltevelTelugu.COLUMN_VEDIC_RITU ;
        colAyana = DatabaseContract.PeltevelTelugu.COLUMN_AYANA ;
        colPaksha = DatabaseContract.PeltevelTelugu.COLUMN_PAKSHA ;
        colTithi = DatabaseContract.PeltevelTelugu.COLUMN_TITHI ;
        colNakshatra = DatabaseContract.PeltevelTelugu.COLUMN_NAKSHATRA ;
        colYoga = DatabaseContract.PeltevelTelugu.COLUMN_YOGA ;
        colKarana = DatabaseContract.PeltevelTelugu.COLUMN_KARANA ;
        colSunrise = DatabaseContract.PeltevelTelugu.COLUMN_SUNRISE ;
        colSunset = DatabaseContract.PeltevelTelugu.COLUMN_SUNSET ;
        colDurmuhurtam = DatabaseContract.PeltevelTelugu.COLUMN_DURMUHURTAM ;
        colVarjyam = DatabaseContract.PeltevelTelugu.COLUMN_VARJYAM ;
        colRahuKalam = DatabaseContract.PeltevelTelugu.COLUMN_RAHUKALAM ;
        colYamagandam = DatabaseContract.PeltevelTelugu.COLUMN_YAMAGANDAM ;
        colAmritKalam = DatabaseContract.PeltevelTelugu.COLUMN_AMRITKALAM ;
        colGulikaiKalam = DatabaseContract.PeltevelTelugu.COLUMN_GULIKAKALAM ;
        colAbhijitMuhurtam = DatabaseContract.PeltevelTelugu.COLUMN_ABHIJIT_MUHURTAM ;
        colFestival = DatabaseContract.PeltevelTelugu.COLUMN_FESTIVAL ;

        // Date, Place, City and Year are NOT NULL, so an insert that leaves one out fails. The
        // column order here differs from the contract's order, and SELECT * cursors follow this
        // order, so callers should read columns by name. With AUTOINCREMENT, SQLite does not reuse
        // the _ID of a deleted row.
        return "CREATE TABLE " + DatabaseContract.PeltevelTelugu.TABLE_NAME + " ("
                + DatabaseContract.PeltevelTelugu._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                colDate + " TEXT NOT NULL, " +
                colPlace + " TEXT NOT NULL, " +
                colCity + " TEXT NOT NULL, " +
                colYear + " TEXT NOT NULL, " +
                colMonth + " TEXT, " +
                colDayOfMonth + " TEXT, " +
                colWeekDay + " TEXT, " +
                colSunrise + " TEXT, " +
                colSunset + " TEXT, " +
                colYearName + " TEXT, " +
                colVedicRitu + " TEXT, " +
                colMonthName + " TEXT, " +
                colAyana + " TEXT, " +
                colPaksha + " TEXT, " +
                colTithi + " TEXT, " +
                colNakshatra + " TEXT, " +
                colYoga + " TEXT, " +
                colKarana + " TEXT, " +
                colDurmuhurtam + " TEXT, " +
                colVarjyam + " TEXT, " +
                colRahuKalam + " TEXT, " +
                colYamagandam + " TEXT, " +
                colAmritKalam + " TEXT, " +
                colGulikaiKalam + " TEXT, " +
                colAbhijitMuhurtam + " TEXT, " +
                colFestival + " TEXT " +
                "); " ;
    }

    /**
     * MonthName, WeekDay and VedicRitu are NOT NULL. All other heading columns, including
     * PlusSign, are nullable TEXT.
     */
    private String ddlPeltevelTeluguHeadings(){
        String colMonthName, colWeekDay, colVedicRitu, colAyanam, colChandramasa, colSunrise, colSunset,
                colPaksha, colTithi, colNakshatra, colYoga, colKarana, colDurmuhurtam, colVarjyam, colRahuKalam,
                colYamagandam, colAmritKalam, colGulikaiKalam, colAbhijitMuhurtam, colNamaSamvatsaram,
                colPlusSign ;

        colMonthName = DatabaseContract.PeltevelTeluguHeadings.COLUMN_MONTH_NAME ;
        colWeekDay = DatabaseContract.PeltevelTeluguHeadings.COLUMN_WEEK_DAY ;
        colVedicRitu = DatabaseContract.PeltevelTeluguHeadings.COLUMN_VEDIC_RITU ;
        colAyanam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_AYANAM ;
        colChandramasa = DatabaseContract.PeltevelTeluguHeadings.COLUMN_CHANDRAMASA ;
        colSunrise = DatabaseContract.PeltevelTeluguHeadings.COLUMN_SUNRISE ;
        colSunset = DatabaseContract.PeltevelTeluguHeadings.COLUMN_SUNSET ;
        colPaksha = DatabaseContract.PeltevelTeluguHeadings.COLUMN_PAKSHA ;
        colTithi = DatabaseContract.PeltevelTeluguHeadings.COLUMN_TITHI ;
        colNakshatra = DatabaseContract.PeltevelTeluguHeadings.COLUMN_NAKSHATRA ;
        colYoga = DatabaseContract.PeltevelTeluguHeadings.COLUMN_YOGA ;
        colKarana = DatabaseContract.PeltevelTeluguHeadings.COLUMN_KARANA ;
        colDurmuhurtam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_DURMUHURTAM ;
        colVarjyam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_VARJYAM ;
        colRahuKalam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_RAHUKALAM ;
        colYamagandam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_YAMAGANDAM ;
        colAmritKalam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_AMRITKALAM ;
        colGulikaiKalam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_GULIKAKALAM ;
        colAbhijitMuhurtam = DatabaseContract.PeltevelTeluguHeadings.COLUMN_ABHIJIT_MUHURTAM ;
        colNamaSamvatsaram = DatabaseContract.PeltevelTeluguHeadings.COLUMN_NAMA_SAMVATSARAM ;
        colPlusSign = DatabaseContract.PeltevelTeluguHeadings.COLUMN_PLUS_SIGN ;

        return "CREATE TABLE " + DatabaseContract.PeltevelTeluguHeadings.TABLE_NAME + " ("
                + DatabaseContract.PeltevelTeluguHeadings._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                colMonthName + " TEXT NOT NULL, " +
                colWeekDay + " TEXT NOT NULL, " +
                colVedicRitu + " TEXT NOT NULL, " +
                colAyanam + " TEXT, " +
                colChandramasa + " TEXT, " +
                colSunrise + " TEXT, " +
                colSunset + " TEXT, " +
                colPaksha + " TEXT, " +
                colTithi + " TEXT, " +
                colNakshatra + " TEXT, " +
                colYoga + " TEXT, " +
                colKarana + " TEXT, " +
                colDurmuhurtam + " TEXT, " +
                colVarjyam + " TEXT, " +
                colRahuKalam + " TEXT, " +
                colYamagandam + " TEXT, " +
                colAmritKalam + " TEXT, " +
                colGulikaiKalam + " TEXT, " +
                colAbhijitMuhurtam + " TEXT, " +
                colNamaSamvatsaram + " TEXT, " +
                colPlusSign + " TEXT " +
                "); " ;
    }

    /**
     * Year, SignEng and Sign are NOT NULL, so every row has the pair that DatabaseUtils uses for
     * lookups. Content, StarPeriod and AdayamVyayam may be null, and a null read comes back to
     * callers as null.
     */
    private String ddlRashiPhalalu(){
        String colYear, colSignEng, colSign, colContent, colStarPeriod, colAdayam ;

        colYear = DatabaseContract.RashiPhalalu.COLUMN_YEAR ;
        colSignEng = DatabaseContract.RashiPhalalu.COLUMN_SIGN_ENG ;
        colSign = DatabaseContract.RashiPhalalu.COLUMN_SIGN ;
        colContent = DatabaseContract.RashiPhalalu.COLUMN_CONTENT ;
        colStarPeriod = DatabaseContract.RashiPhalalu.COLUMN_STAR_PERIOD ;
        colAdayam = DatabaseContract.RashiPhalalu.COLUMN_ADAYAM ;

        return "CREATE TABLE " + DatabaseContract.RashiPhalalu.TABLE_NAME + " ("
                + DatabaseContract.RashiPhalalu._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                colYear + " TEXT NOT NULL, " +
                colSignEng + " TEXT NOT NULL, " +
                colSign + " TEXT NOT NULL, " +
                colContent + " TEXT, " +
                colStarPeriod + " TEXT, " +
                colAdayam + " TEXT " +
                "); " ;
    }

    /**
     * Each table gets its own execSQL call because execSQL runs one statement per call.
     * SQLiteOpenHelper runs this method inside its own transaction, so a failure leaves no
     * half-built schema behind.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL( ddlPeltevelTelugu() ) ;
        sqLiteDatabase.execSQL( ddlPeltevelTeluguHeadings() ) ;
        sqLiteDatabase.execSQL( ddlRashiPhalalu() ) ;
    }

    /**
     * oldVersion and newVersion are not consulted, so every version step, such as 1 to 3 or 2 to
     * 3, gives the same result: three empty tables with the current schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // IF EXISTS keeps the upgrade from failing when an older file lacks one of the tables.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DatabaseContract.PeltevelTelugu.TABLE_NAME) ;
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DatabaseContract.PeltevelTeluguHeadings.TABLE_NAME) ;
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DatabaseContract.RashiPhalalu.TABLE_NAME) ;
        // Without this call the upgraded database would have no tables, and the first query
        // against them would fail.
        onCreate( sqLiteDatabase );
    }
}
