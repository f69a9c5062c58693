/*
 * Fills three parallel lists from the chosen year's rows, one day per index across all three, and
 * hands them to FestivalsDataAdaptor for the list. The year comes from the "extraYear" int extra
 * and falls back to the current year. Rows are loaded only when isDataExists finds that year;
 * otherwise the lists stay empty and the list shows no rows. The helper is closed once loading
 * ends, before the adapter is built, so the adapter works only from the strings copied into the
 * lists.
 */
package org.peltevel.teluguapp;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import org.peltevel.teluguapp.utils.DateUtils;

/**
 * Lists every day of the year given as the int extra "extraYear", with its Tithi. A row opens
 * DetailsActivity for its date.
 */
public class YearlyPeltevelActivity extends AppCompatActivity {

	ArrayList<String> arrDate;
	ArrayList<String> arrGregorianDate;
	ArrayList<String> arrTithi;

	DatabaseHelper dbHelper;
	DatabaseUtils dbUtils;

	RecyclerView recyclerView;
	FestivalsDataAdaptor myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yearly_peltevel);
		arrDate = new ArrayList<>();
		arrGregorianDate = new ArrayList<>();
		arrTithi = new ArrayList<>();

		int year = getIntent().getIntExtra("extraYear", DateUtils.getYear(new Date()));
		dbHelper = new DatabaseHelper(this);
		dbUtils = new DatabaseUtils(dbHelper);

		TextView titleView = findViewById(R.id.yearly_title);
		if (dbUtils.isDataExists(year)) {
			titleView.setText(String.valueOf(year));
			loadYearArrayLists(year);
		} else {
			titleView.setText("No data is available for " + year + ".");
		}
		dbHelper.close();

		myAdapter = new FestivalsDataAdaptor(this, this, arrDate, arrGregorianDate, arrTithi);
		recyclerView = findViewById(R.id.rv_yearly_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(myAdapter);
	}

	void loadYearArrayLists(int year) {
		Cursor results = dbUtils.getPeltevelTeluguDataByYear(year);
		// Each row adds its stored Date, a readable date and its Tithi at the same index. A row
		// with DayOfMonth 8, Month Mar, Year 2024 and WeekDay Fri reads 8 Mar 2024, Fri.
		while (results.moveToNext()) {
			// "DayOfMonth Month Year, WeekDay", as FestivalsActivity builds it.
			String gregorianDate = results.getString(results.getColumnIndex("DayOfMonth")) + " "
					+ results.getString(results.getColumnIndex("Month")) + " "
					+ results.getString(results.getColumnIndex("Year")) + ", "
					+ results.getString(results.getColumnIndex("WeekDay"));

			arrDate.add(results.getString(results.getColumnIndex("Date")));
			arrGregorianDate.add(gregorianDate);
			arrTithi.add(results.getString(results.getColumnIndex("Tithi")));
		}
		results.close();
	}
}
