/*
 * Shows a month calendar limited to the earliest and latest dates the database reports, tints
 * Sundays, and opens DetailsActivity for a tapped day, passing that day as a yyyy-MM-dd string in
 * EXTRA_TEXT. onCreate reads the date bounds, closes the helper, configures the view and installs
 * a decorator and a selection listener. The listener stores the last picked date in selectedDate,
 * which the options menu later uses as the base for its next-day and previous-day entries. Other
 * menu entries open other screens, a yearly list for a chosen year, or a share sheet.
 */
package org.peltevel.teluguapp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

import org.peltevel.teluguapp.utils.DateUtils;

public class MaterialCalendarDatePicker extends AppCompatActivity
{

    private DatabaseUtils databaseUtils;
    /**
     * Created during construction with the activity as context, before onCreate runs; onCreate
     * closes it right after reading the date bounds.
     */
    DatabaseHelper dbHelper = new DatabaseHelper(this);
    private AdView mAdView;

    /**
     * These hold the pieces of the last date tapped in the calendar; selectedDate stays null until
     * a tap, and onOptionsItemSelected relies on that to fall back to today.
     */
    String selectedDay,selectedMonth, selectedDate;
    int month;

    MaterialCalendarView calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_calendar);

        databaseUtils = new DatabaseUtils(dbHelper);

        // Both bounds are read here because the helper is closed on the next line.
        Date minDate = databaseUtils.getMinDate();
        Date maxDate = databaseUtils.getMaxDate();
        dbHelper.close();

        calendarView = findViewById(R.id.mcv_calendar);
        // The stored range becomes the calendar's minimum and maximum days; weeks start on Sunday
        // and the view pages one month at a time.
        calendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(CalendarDay.from(DateUtils.getYear(minDate),
                        DateUtils.getMonth(minDate), DateUtils.getDayOfMonth(minDate)))
                .setMaximumDate(CalendarDay.from(DateUtils.getYear(maxDate),
                        DateUtils.getMonth(maxDate), DateUtils.getDayOfMonth(maxDate)))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        calendarView.setHeaderTextAppearance(R.style.TextAppearance_AppCompat_Large);
        calendarView.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        calendarView.setWeekDayTextAppearance(R.style.McvWeekDayTextAppearance);

        // Highlight Sundays
        calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Only days whose weekday is Sunday get the fixed background; every other day
                // keeps the default look.
                return day.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            }

            @Override
            public void decorate(DayViewFacade facade) {
                facade.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFCCCC")));
            }
        });

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // CalendarDay months are zero-based here, hence the +1, and a single-digit month
                // or day gets a leading zero. Example: a tap on 5 March 2024 gives getMonth 2,
                // month 3, "03", "05" and selectedDate "2024-03-05".
                month  = date.getMonth() + 1;
                selectedMonth = month >= 10 ? String.valueOf(month) : "0" + month;
                selectedDay = date.getDay() >= 10 ? String.valueOf(date.getDay()) : "0" + date.getDay();
                selectedDate = String.valueOf(date.getYear()) + "-" + selectedMonth + "-" + selectedDay;

                // A new DetailsActivity starts on every callback, whatever the value of selected.
                Intent intent = new Intent(MaterialCalendarDatePicker.this, DetailsActivity.class);
                intent.putExtra(Intent.EXTRA_TEXT, selectedDate);
                startActivity(intent);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Before any tap, the next and previous day are computed from today.
        if (selectedDate == null)
        {
            selectedDate = DateUtils.getToDayAsString();
        }

        int id = item.getItemId();
        String today = DateUtils.getToDayAsString();
        // Both neighbouring days are worked out on every menu click, even when the chosen item
        // doesn't use them.
        String nextDay = DateUtils.getNextDayAsString(selectedDate);
        String prevDay = DateUtils.getPreviousDayAsString(selectedDate);

        // One DetailsActivity intent serves the today, next-day and previous-day cases, which
        // differ only in the date string put in EXTRA_TEXT.
        Intent intent = new Intent(this, DetailsActivity.class);

        Intent listIntent = new Intent(this, YearlyPeltevelActivity.class);

        switch (id) {

            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                break;

            case R.id.menu_today:
                intent.putExtra(Intent.EXTRA_TEXT, today);
                startActivity(intent);
                break;

            case R.id.menu_next_day:
                intent.putExtra(Intent.EXTRA_TEXT, nextDay);
                startActivity(intent);
                break;

            case R.id.menu_prev_day:
                intent.putExtra(Intent.EXTRA_TEXT, prevDay);
                startActivity(intent);
                break;

            case R.id.menu_calendar_tool:
                // Starts a fresh instance of this same picker on top of the current one.
                startActivity(new Intent(this, MaterialCalendarDatePicker.class));
                break;

            case R.id.menu_share_2:
                shareAppLink();
                break;

            case R.id.menu_list_2021:
                // YearlyPeltevelActivity reads the year to list as an int under "extraYear".
                listIntent.putExtra("extraYear", 2021);
                startActivity(listIntent);
                break;

            case R.id.menu_list_2022:
                listIntent.putExtra("extraYear", 2022);
                startActivity(listIntent);
                break;

            case R.id.menu_list_2023:
                listIntent.putExtra("extraYear", 2023);
                startActivity(listIntent);
                break;

            case R.id.menu_list_2024:
                listIntent.putExtra("extraYear", 2024);
                startActivity(listIntent);
                break;

            case R.id.menu_list_2025:
                listIntent.putExtra("extraYear", 2025);
                startActivity(listIntent);
                break;

            case R.id.menu_festivals:
                startActivity(new Intent(this, FestivalsActivity.class));
                break;

            case R.id.menu_rashiphalalu:
                startActivity(new Intent(this, RashiphalaluActivity.class));
                break;
        }

        // Handled items still pass to the superclass, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }


    public void shareAppLink()
    {
        // The store link is built from the app's own package name, so it follows whatever package
        // the app is installed under.
        String appPlayStoreHtmlLink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent intent = new Intent(  Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "The best Telugu Calendar with detailed Peltevel Data.");
        intent.putExtra(Intent.EXTRA_TEXT, appPlayStoreHtmlLink);
        // Wrapping the plain-text send in a chooser lets the user pick which app receives the
        // subject and link.
        startActivity(Intent.createChooser(intent,"Share With"));
    }




}
