/*
 * Builds one text block from the current year's rashi phalalu rows, then closes the cursor and the
 * helper before showing it. The do-while reads the row the cursor already sits on, so only the
 * getCount guard keeps an empty year from being read.
 */
package org.peltevel.teluguapp;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import org.peltevel.teluguapp.utils.DateUtils;

/**
 * Shows the current year's rashi phalalu: each sign with its star period, income and expense,
 * and text.
 */
public class RashiphalaluActivity extends AppCompatActivity {

	DatabaseHelper dbHelper;
	DatabaseUtils dbUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rashiphalalu);
		dbHelper = new DatabaseHelper(this);
		dbUtils = new DatabaseUtils(dbHelper);

		int year = DateUtils.getYear(new Date());
		// The cursor comes back on its first row when the year has any.
		Cursor results = dbUtils.getRashiphalaluByYear(year);
		String text = "";
		if (results.getCount() > 0) {
			text += year + "\n";
			do {
				// Each sign adds a blank line, then one line each for its sign with the English
				// sign in brackets, its star period, its adayam and its content.
				text += "\n" + column(results, DatabaseContract.RashiPhalalu.COLUMN_SIGN)
						+ " (" + column(results, DatabaseContract.RashiPhalalu.COLUMN_SIGN_ENG) + ")\n"
						+ column(results, DatabaseContract.RashiPhalalu.COLUMN_STAR_PERIOD) + "\n"
						+ column(results, DatabaseContract.RashiPhalalu.COLUMN_ADAYAM) + "\n"
						+ column(results, DatabaseContract.RashiPhalalu.COLUMN_CONTENT) + "\n";
			} while (results.moveToNext());
		} else {
			text = "No rashi phalalu are available for " + year + ".";
		}
		results.close();
		dbHelper.close();

		TextView rashiphalaluView = findViewById(R.id.rashiphalalu_text);
		rashiphalaluView.setText(text);
	}

	private String column(Cursor cursor, String name) {
		// Columns are looked up by name on every call, so the order of the cursor's columns does
		// not matter.
		return cursor.getString(cursor.getColumnIndex(name));
	}
}
