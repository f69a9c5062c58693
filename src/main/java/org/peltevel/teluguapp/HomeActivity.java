/*
 * Launcher screen that shows the app name and the year range, and sends each options menu item to
 * a screen. onOptionsItemSelected builds a details intent and a yearly-list intent first, and each
 * case fills only the one it needs. Day entries put a yyyy-MM-dd string counted from today in
 * EXTRA_TEXT, list entries put an int year under "extraYear", and the share entry wraps a
 * plain-text send intent in a chooser. Ids that no case matches start nothing and go straight to
 * the superclass.
 */
package org.peltevel.teluguapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.peltevel.teluguapp.utils.DateUtils;

/**
 * The launcher screen. Every other screen is reached from its options menu.
 */
public class HomeActivity extends AppCompatActivity
{

    /**
     * The first and last year the app covers: the years its menu lists.
     */
    public static int getStartYear()
    {
        // The menu's list cases hard-code 2021 to 2025 on their own, so changing these returns
        // alters the home text and other callers but not those menu entries.
        return 2021;
    }

    public static int getEndYear()
    {
        return 2025;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        TextView homeText = findViewById(R.id.home_text);
        homeText.setText(getString(R.string.app_name) + " " + getStartYear() + " - " + getEndYear()
                + "\n\nChoose a screen from the menu.");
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
        // Next and previous day are always counted from today here, e.g. 2024-12-31 gives
        // 2025-01-01 and 2024-12-30, never from a day shown earlier.
        String today = DateUtils.getToDayAsString();
        Intent intent = new Intent(this, DetailsActivity.class);
        Intent listIntent = new Intent(this, YearlyPeltevelActivity.class);

        switch (item.getItemId()) {

            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                break;

            case R.id.menu_today:
                intent.putExtra(Intent.EXTRA_TEXT, today);
                startActivity(intent);
                break;

            case R.id.menu_next_day:
                intent.putExtra(Intent.EXTRA_TEXT, DateUtils.getNextDayAsString(today));
                startActivity(intent);
                break;

            case R.id.menu_prev_day:
                intent.putExtra(Intent.EXTRA_TEXT, DateUtils.getPreviousDayAsString(today));
                startActivity(intent);
                break;

            case R.id.menu_calendar_tool:
                startActivity(new Intent(this, MaterialCalendarDatePicker.class));
                break;

            case R.id.menu_share_2:
                // The shared text is the store listing link built from this build's package name,
                // so it follows the application id.
                String linkText = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "The best Telugu Calendar with detailed Peltevel Data.");
                sendIntent.putExtra(Intent.EXTRA_TEXT, linkText);
                startActivity(Intent.createChooser(sendIntent, "Share With"));
                break;

            case R.id.menu_list_2021:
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

        // Handled items also return the superclass result, which is computed after the new screen
        // has been started.
        return super.onOptionsItemSelected(item);
    }
}
