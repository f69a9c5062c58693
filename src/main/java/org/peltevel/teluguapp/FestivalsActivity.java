/*
 * Shows one month's festivals as a scrolling list. onCreate takes a date string from the launching
 * intent's EXTRA_TEXT, or today's date if there is none, labels the month in Telugu with its year,
 * and hides the previous or next arrow at the first and last months HomeActivity allows.
 * loadFestivalArrayLists fills three parallel lists from a database cursor, and the adapter reads
 * them by position. The month arrows and menu items never reload this screen; they start fresh
 * activities with a date string. A footer banner ad loads only when a connection is found, and it
 * follows the activity's pause, resume and destroy.
 */
package org.peltevel.teluguapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

import org.peltevel.teluguapp.utils.DateUtils;
import org.peltevel.teluguapp.utils.HttpUtils;

public class FestivalsActivity extends AppCompatActivity {

	/**
	 * Three parallel lists filled in the same loop, so index i in each one belongs to the same
	 * festival row.
	 */
	ArrayList<String> arrDate;
	ArrayList<String> arrFestivalDate;
	ArrayList<String> arrFestivalName;

	SharedPreferences sharedPref;
	DatabaseHelper dbHelper;
	DatabaseUtils dbUtils;

	public final String TAG = "FestivalsActivity";

	/**
	 * Date string this screen was opened for; the month arrows shift it by one month.
	 */
	public String selectedDate = null;
	public static final String appPref = "AppPreferences";

	String[] teluguMonthsArr;

	RecyclerView recyclerView;
	FestivalsDataAdaptor myAdapter;

	private AdView mAdView;

	public FestivalsActivity() {
		// Indexed by the month from DateUtils.getMonth, which counts from Calendar.JANUARY (0) to
		// Calendar.DECEMBER (11), as the button checks below do.
		teluguMonthsArr = new String[] {"జనవరి","ఫిబ్రవరి", "మార్చి", "ఏప్రిల్", "మే",
										"జూన్", "జూలై", "అగష్టు", "సెప్టెంబర్",
										"అక్టోబర్", "నవంబర్", "డిసెంబర్"};

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_festivals);
		arrDate = new ArrayList<>();
		arrFestivalDate = new ArrayList<>();
		arrFestivalName = new ArrayList<>();

		recyclerView = findViewById(R.id.rv_festivals_list);
		dbHelper = new DatabaseHelper(this);
		sharedPref = getSharedPreferences(appPref, MODE_PRIVATE);

		int month;
		int year;
		// Month and year both come from the same date string, and the month is zero-based like
		// Calendar's constants.
		selectedDate = getSelectedDate();
		month = DateUtils.getMonth(DateUtils.getDateObject(selectedDate));
		year = DateUtils.getYear(DateUtils.getDateObject(selectedDate));

		String monthLabel = "";
		// An out-of-range month falls back to the first name instead of throwing, so the label
		// always has a month word before the year.
		try {
			monthLabel += teluguMonthsArr[month];
		} catch (ArrayIndexOutOfBoundsException err) {
			monthLabel += teluguMonthsArr[0];
		}
		monthLabel += " " + year;

		TextView festivalMonthView = findViewById(R.id.festival_month);
		festivalMonthView.setText(monthLabel);

		// At January of the first supported year only the back arrow is hidden, and at December of
		// the last year only the forward arrow is hidden, so paging can't leave HomeActivity's
		// range.
		if (month == Calendar.JANUARY && year <= HomeActivity.getStartYear()) {
			findViewById(R.id.festival_button_prev).setVisibility(View.INVISIBLE);
		} else if (month == Calendar.DECEMBER && year >= HomeActivity.getEndYear()) {
			findViewById(R.id.festival_button_next).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.festival_button_prev).setVisibility(View.VISIBLE);
			findViewById(R.id.festival_button_next).setVisibility(View.VISIBLE);
		}

		// The lists must be filled before the adapter is built, because the adapter keeps these
		// same list objects and takes its row count from them.
		loadFestivalArrayLists(selectedDate);

		myAdapter = new FestivalsDataAdaptor(this, this, arrDate, arrFestivalDate, arrFestivalName);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(myAdapter);

		// With no connection the banner is hidden outright, but mAdView is still assigned so the
		// lifecycle methods can pause, resume and destroy it.
		if (HttpUtils.isInternetAvailable(getApplicationContext())) {
			loadBannerAds();
		} else {
			mAdView = findViewById(R.id.ad_banner_footer);
			mAdView.setVisibility(View.GONE);
		}

	}

	public String getSelectedDate() {
		String selectedDate = null;
		Intent intent = getIntent();
		// Callers such as the month arrows and the list rows pass a date string in EXTRA_TEXT;
		// without it the screen shows the current month.
		if (intent.hasExtra(Intent.EXTRA_TEXT)) {
			selectedDate = intent.getStringExtra(Intent.EXTRA_TEXT);
		}else{
			selectedDate = DateUtils.getToDayAsString();
		}
		return selectedDate;
	}

	public void loadBannerAds() {
		mAdView = findViewById(R.id.ad_banner_footer);
		// The two addTestDevice entries make those registered devices receive test ads instead of
		// live ones.
		AdRequest adRequest = new AdRequest
				.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("3860DF3D57947DF2AFCFB186277FA7BD")
				.build();

		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			// A failed load collapses the banner so it leaves no empty space in the footer.
			@Override
			public void onAdFailedToLoad(int errorCode) {
				mAdView.setVisibility(View.GONE);
			}
		});

		mAdView.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		// Guarded because mAdView is only assigned near the end of onCreate.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		// Closes the helper opened in onCreate; the cursor read in loadFestivalArrayLists was
		// already closed there.
		dbHelper.close();
		super.onDestroy();
	}

	/**
	 * Queries the month of the given date and appends one entry per cursor row to each list.
	 * Nothing is cleared first, so onCreate calls it once on freshly created lists.
	 */
	void loadFestivalArrayLists(String selectedMonth) {
		dbUtils = new DatabaseUtils(dbHelper);
		Cursor results = dbUtils.getFestivalsByMonth(selectedMonth);

		String dateStr = "";
		String gregorianDate = "";
		String festival_name = "";
		String dayOfMonth, month, year;
		String weekDay = "";
		if (results.getCount() > 0) {
			while (results.moveToNext()) {
				dateStr = results.getString(results.getColumnIndex("Date"));

				weekDay = results.getString(results.getColumnIndex("WeekDay"));
				dayOfMonth = results.getString(results.getColumnIndex("DayOfMonth"));
				month = results.getString(results.getColumnIndex("Month"));
				year = results.getString(results.getColumnIndex("Year"));

				// Builds the text shown in the row; for example, row values 14, January, 2022 and
				// Friday give "14 January 2022, Friday".
				gregorianDate = dayOfMonth + " " + month;
				gregorianDate += " " + year;
				gregorianDate += ", " + weekDay;

				festival_name = results.getString(results.getColumnIndex("Festival"));


				// The raw Date column is kept so that tapping a row can pass it to
				// DetailsActivity.
				arrDate.add(dateStr);
				arrFestivalDate.add(gregorianDate);
				arrFestivalName.add(festival_name);
			}
		}
		results.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		Intent intent;
		Intent listIntent;

		// All three day strings come from today, not from the month on screen, so "next day"
		// always means tomorrow.
		String toDayAsString = DateUtils.getToDayAsString();
		String nextDayAsString = DateUtils.getNextDayAsString(toDayAsString);
		String prevDayAsString = DateUtils.getPreviousDayAsString(toDayAsString);

		intent = new Intent(this, DetailsActivity.class);
		listIntent = new Intent(this, YearlyPeltevelActivity.class);
		// Each case starts a new activity on top of this one, and the year-list items pass the
		// year as the int extra "extraYear".
		switch (id) {
			case R.id.menu_today:
				intent.putExtra(Intent.EXTRA_TEXT, toDayAsString);
				startActivity(intent);
				break;
			case R.id.menu_next_day:
				intent.putExtra(Intent.EXTRA_TEXT, nextDayAsString);
				startActivity(intent);
				break;
			case R.id.menu_prev_day:
				intent.putExtra(Intent.EXTRA_TEXT, prevDayAsString);
				startActivity(intent);
				break;
			case R.id.menu_list_2021:
				listIntent.putExtra("extraYear",2021);
				startActivity(listIntent);
				break;
			case R.id.menu_list_2022:
				listIntent.putExtra("extraYear",2022);
				startActivity(listIntent);
				break;
			case R.id.menu_list_2023:
				listIntent.putExtra("extraYear",2023);
				startActivity(listIntent);
				break;
			case R.id.menu_list_2024:
				listIntent.putExtra("extraYear",2024);
				startActivity(listIntent);
				break;
			case R.id.menu_list_2025:
				listIntent.putExtra("extraYear",2025);
				startActivity(listIntent);
				break;
			case R.id.menu_share_2:
				shareAppLink();
				break;
			case R.id.menu_rate_us:
				String googlePlayLink = "https://play.google.com/store/apps/details?id=org.peltevel.teluguapp";
				goToURL(googlePlayLink);
				break;
			case R.id.menu_home:
				Intent homeIntent = new Intent(this, HomeActivity.class);
				startActivity(homeIntent);
				break;
			case R.id.menu_calendar_tool:
				Intent calendarIntent = new Intent(this, MaterialCalendarDatePicker.class);
				startActivity(calendarIntent);
				break;
			case R.id.menu_festivals:
				Intent festivalsIntent = new Intent(this, FestivalsActivity.class);
				startActivity(festivalsIntent);
				break;
			case R.id.menu_rashiphalalu:
				Intent rashiphalaluIntent = new Intent(this, RashiphalaluActivity.class);
				startActivity(rashiphalaluIntent);
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens the URL in whatever app handles ACTION_VIEW. When no connection is found it shows a
	 * long toast centred on screen instead.
	 */
	private void goToURL(String url) {
		boolean connection = HttpUtils.isInternetAvailable(this);
		if (connection) {
			Uri uri = Uri.parse(url);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else {
			final Toast toast = Toast.makeText(this, "You are current not connected to internet. Please connect to WiFi or turn on your Mobile Data Connection and try again. Thank you.", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			View toastView = toast.getView();
			// A text toast has no view on Android 11 and later (targets of 30 and up).
			if (toastView != null) {
				toastView.setBackgroundResource(R.drawable.toast_selector);
				toast.setView(toastView);
			}
			toast.show();
		}
	}

	/**
	 * The store link is built from the running package name, and a chooser titled "Share With"
	 * lets the user pick the app to send it with.
	 */
	public void shareAppLink() {
		String linkText = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "The best Telugu Calendar with detailed Peltevel Data.");
		sendIntent.putExtra(Intent.EXTRA_TEXT, linkText);
		startActivity(Intent.createChooser(sendIntent, "Share With"));
	}

	/**
	 * Click handler for the back arrow: moves selectedDate back one month, formats it as
	 * yyyy-MM-dd and opens a new instance of this screen for that month.
	 */
	public void prevMonthFestivals(View view) {
		String prevMonthStr = DateUtils.formatDate(DateUtils.addMonths(DateUtils.getDateObject(selectedDate), -1), "yyyy-MM-dd");
		Intent intent = new Intent(this, FestivalsActivity.class);
		intent.putExtra(Intent.EXTRA_TEXT, prevMonthStr);
		startActivity(intent);
	}

	/**
	 * Forward counterpart of prevMonthFestivals, adding one month instead of subtracting it.
	 */
	public void nextMonthFestivals(View view) {
		String nextMonthStr = DateUtils.formatDate(DateUtils.addMonths(DateUtils.getDateObject(selectedDate), 1), "yyyy-MM-dd");
		Intent intent = new Intent(this, FestivalsActivity.class);
		intent.putExtra(Intent.EXTRA_TEXT, nextMonthStr);
		startActivity(intent);
	}
}
