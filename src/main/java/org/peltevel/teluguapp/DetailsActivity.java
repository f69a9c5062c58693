/*
 * Shows one calendar day. onCreate takes the date from EXTRA_TEXT or uses today's yyyy-MM-dd
 * string, and getDetails builds the whole text from a record cursor and a headings cursor. The
 * helper is closed only after that text is set, so getDetails has to run between creating dbUtils
 * and closing dbHelper.
 */
package org.peltevel.teluguapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.peltevel.teluguapp.utils.DateUtils;

/**
 * Shows one day's row of PeltevelTelugu, picked by the date string in the launching intent's
 * EXTRA_TEXT, or today when there is none. Each field is shown under its heading from
 * PeltevelTeluguHeadings, whose column of the same name holds the label.
 */
public class DetailsActivity extends AppCompatActivity {

	DatabaseHelper dbHelper;
	DatabaseUtils dbUtils;

	public String selectedDate = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		dbHelper = new DatabaseHelper(this);
		dbUtils = new DatabaseUtils(dbHelper);

		Intent intent = getIntent();
		if (intent.hasExtra(Intent.EXTRA_TEXT)) {
			// The date is not checked: a date not stored exactly as written, such as 2024-2-29,
			// finds no row and shows the no-data sentence.
			selectedDate = intent.getStringExtra(Intent.EXTRA_TEXT);
		} else {
			selectedDate = DateUtils.getToDayAsString();
		}

		TextView detailsView = findViewById(R.id.details_text);
		detailsView.setText(getDetails(selectedDate));
		dbHelper.close();
	}

	String getDetails(String date) {
		Cursor record = dbUtils.getPeltevelRecord(date);
		Cursor headings = dbUtils.getHeadings();
		String details = "";
		if (record.moveToFirst()) {
			// The first line reads date, place and city, e.g. 2024-03-08, Bhagyanagar, Hyderabad.
			// The festival line follows only when that column is neither null nor empty, and a
			// blank line comes after it.
			details += date + ", " + record.getString(record.getColumnIndex(DatabaseContract.PeltevelTelugu.COLUMN_PLACE))
					+ ", " + record.getString(record.getColumnIndex(DatabaseContract.PeltevelTelugu.COLUMN_CITY)) + "\n";
			String festival = record.getString(record.getColumnIndex(DatabaseContract.PeltevelTelugu.COLUMN_FESTIVAL));
			if (festival != null && !festival.isEmpty()) {
				details += festival + "\n";
			}
			details += "\n";
			if (headings.moveToFirst()) {
				for (String column : headings.getColumnNames()) {
					int fieldIndex = record.getColumnIndex(column);
					// getColumnIndex gives -1 for a headings column the day row lacks, so such
					// headings are skipped, as is _ID. Each kept heading prints as label: value,
					// e.g. Vaaram: Fri.
					if (fieldIndex >= 0 && !column.equals(BaseColumns._ID)) {
						details += headings.getString(headings.getColumnIndex(column)) + ": " + record.getString(fieldIndex) + "\n";
					}
				}
			}
		} else {
			details = "No data is available for " + date + ".";
		}
		record.close();
		headings.close();
		return details;
	}
}
