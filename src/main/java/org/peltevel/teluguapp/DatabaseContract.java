/*
 * Holds the table and column names that DatabaseHelper uses to build its CREATE TABLE statements
 * and that DatabaseUtils uses to build its queries. Each nested class covers one table and
 * implements BaseColumns, so each table also gets the _ID column name that DatabaseHelper makes
 * the autoincrement primary key. Changing a string value here changes the schema DatabaseHelper
 * creates, but an already installed database keeps the old column names until DATABASE_VERSION is
 * raised.
 */
package org.peltevel.teluguapp;

import android.provider.BaseColumns;

/**
 * DatabaseContract is intended to be a contract between the Database structure and methods used to access the database.
 *
 * <u>Navigation:</u>
 * </br> - {@link PeltevelTelugu PeltevelTelugu Table}
 * </br> - {@link PeltevelTeluguHeadings PeltevelTeluguHeadings Table}
 * </br> - {@link RashiPhalalu RashiPhalalu Table}
 */
public class DatabaseContract {

    /**
     * Day-by-day records, one row per date, keyed for lookups by Date in yyyy-MM-dd form.
     * DatabaseUtils filters this form by string range, as in BETWEEN '2021-01-01' AND
     * '2021-12-31', and deletes old rows by Year. COLUMN_GULIKAKALAM maps to the string
     * "GulikaiKalam", so any SQL written by hand must use that spelling.
     */
    public static final class PeltevelTelugu implements BaseColumns {
        public static final String TABLE_NAME = "PeltevelTelugu" ;

        public static final String COLUMN_DATE = "Date" ;
        public static final String COLUMN_PLACE = "Place" ;
        public static final String COLUMN_CITY = "City" ;
        public static final String COLUMN_YEAR = "Year" ;
        public static final String COLUMN_MONTH = "Month" ;
        public static final String COLUMN_MONTH_NAME = "MonthName" ;
        public static final String COLUMN_DAY_OF_MONTH = "DayOfMonth" ;
        public static final String COLUMN_WEEKDAY = "WeekDay" ;
        public static final String COLUMN_YEAR_NAME = "YearName" ;
        public static final String COLUMN_VEDIC_RITU = "VedicRitu" ;
        public static final String COLUMN_AYANA = "Ayana" ;
        public static final String COLUMN_PAKSHA = "Paksha" ;
        public static final String COLUMN_TITHI = "Tithi" ;
        public static final String COLUMN_NAKSHATRA = "Nakshatra" ;
        public static final String COLUMN_YOGA = "Yoga" ;
        public static final String COLUMN_KARANA = "Karana" ;
        public static final String COLUMN_SUNRISE = "Sunrise" ;
        public static final String COLUMN_SUNSET = "Sunset" ;
        public static final String COLUMN_DURMUHURTAM = "Durmuhurtam" ;
        public static final String COLUMN_VARJYAM = "Varjyam" ;
        public static final String COLUMN_RAHUKALAM = "RahuKalam" ;
        public static final String COLUMN_YAMAGANDAM = "Yamagandam" ;
        public static final String COLUMN_AMRITKALAM = "AmritKalam" ;
        public static final String COLUMN_GULIKAKALAM = "GulikaiKalam" ;
        public static final String COLUMN_ABHIJIT_MUHURTAM = "AbhijitMuhurtam" ;
        public static final String COLUMN_FESTIVAL = "Festival" ;
    }

    /**
     * Label row for the day fields. It has no date or year column, and DatabaseUtils reads it
     * whole without a filter. Its column strings overlap those of PeltevelTelugu, which is
     * harmless because the two are separate tables.
     */
    public static final class PeltevelTeluguHeadings implements BaseColumns {
        public static final String TABLE_NAME = "PeltevelTeluguHeadings" ;

        public static final String COLUMN_MONTH_NAME = "MonthName" ;
        public static final String COLUMN_WEEK_DAY = "WeekDay" ;
        public static final String COLUMN_VEDIC_RITU = "VedicRitu" ;
        public static final String COLUMN_AYANAM = "Ayanam" ;
        public static final String COLUMN_CHANDRAMASA = "Chandramasa" ;
        public static final String COLUMN_SUNRISE = "Sunrise" ;
        public static final String COLUMN_SUNSET = "Sunset" ;
        public static final String COLUMN_PAKSHA = "Paksha" ;
        public static final String COLUMN_TITHI = "Tithi" ;
        public static final String COLUMN_NAKSHATRA = "Nakshatra" ;
        public static final String COLUMN_YOGA = "Yoga" ;
        public static final String COLUMN_KARANA = "Karana" ;
        public static final String COLUMN_DURMUHURTAM = "Durmuhurtam" ;
        public static final String COLUMN_VARJYAM = "Varjyam" ;
        public static final String COLUMN_RAHUKALAM = "RahuKalam" ;
        public static final String COLUMN_YAMAGANDAM = "Yamagandam" ;
        public static final String COLUMN_AMRITKALAM = "AmritKalam" ;
        public static final String COLUMN_GULIKAKALAM = "GulikaiKalam" ;
        public static final String COLUMN_ABHIJIT_MUHURTAM = "AbhijitMuhurtam" ;
        public static final String COLUMN_NAMA_SAMVATSARAM = "NamaSamvatsaram" ;
        public static final String COLUMN_PLUS_SIGN = "PlusSign" ;
    }

    /**
     * Yearly text per sign. DatabaseUtils looks up one column of a row by the pair Year and
     * SignEng. It deletes rows whose Year is at or below a given year.
     */
    public static final class RashiPhalalu implements BaseColumns {
        public static final String TABLE_NAME = "RashiPhalalu" ;

        public static final String COLUMN_YEAR = "Year" ;
        public static final String COLUMN_SIGN_ENG = "SignEng" ;
        public static final String COLUMN_SIGN = "Sign" ;
        public static final String COLUMN_CONTENT = "Content" ;
        public static final String COLUMN_STAR_PERIOD = "StarPeriod" ;
        public static final String COLUMN_ADAYAM = "AdayamVyayam" ;
    }
}
