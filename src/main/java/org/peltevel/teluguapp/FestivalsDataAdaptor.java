/*
 * Binds the three parallel lists built in FestivalsActivity to RecyclerView rows, one festival per
 * row. The row count comes from the festival-date list. Each bound row gets an alternating
 * background and a click listener that opens DetailsActivity with that row's raw date string.
 */
package org.peltevel.teluguapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FestivalsDataAdaptor extends RecyclerView.Adapter<FestivalsDataAdaptor.FestivalsViewHolder>{

	private Context context;
	/**
	 * These are the activity's own list objects, not copies, indexed in step with each other.
	 */
	private ArrayList arrDate;
	private ArrayList arrFestivalDate;
	private ArrayList arrFestivalName;

	public final String TAG = "FestivalsAdapter";

	FestivalsDataAdaptor(Activity activity, Context context,
						 ArrayList arrDate,
						 ArrayList arrFestivalDate,
						 ArrayList arrFestivalName){
		this.context = context;

		this.arrDate = arrDate;
		this.arrFestivalDate = arrFestivalDate;
		this.arrFestivalName = arrFestivalName;
	}

	@Override
	public FestivalsViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
		LayoutInflater inflater = LayoutInflater.from(context);
		View v;
		v = inflater.inflate(R.layout.list_festivals, parent, false);
		return new FestivalsViewHolder(v);
	}

	@Override
	public void onBindViewHolder(FestivalsViewHolder holder, int position){
		// Held final so the click listener below can pass it to DetailsActivity.
		final String selectedDate = String.valueOf(arrDate.get(position));
		Log.d(TAG, "[FestivalsDataAdaptor > onBindViewHolder] selectedDate: "+selectedDate);
		// Even positions (0, 2, …) get the alternate colour and odd positions the normal one. Both
		// branches set a colour because a recycled holder would otherwise keep its previous row's
		// background.
		if (position % 2 == 0) {
			holder.itemView.setBackgroundResource(R.color.listItemAlternateColor);
		} else {
			holder.itemView.setBackgroundResource(R.color.listItemColor);
		}
		holder.festival_date.setText(String.valueOf(arrFestivalDate.get(position)));
		holder.festival_name.setText(String.valueOf(arrFestivalName.get(position)));

		holder.festivals_view_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// context must be able to start an activity; FestivalsActivity passes itself.
				Intent detailsIntent = new Intent(context, DetailsActivity.class);
				detailsIntent.putExtra(Intent.EXTRA_TEXT, selectedDate);
				context.startActivity(detailsIntent);
			}
		});
	}

	@Override
	public int getItemCount(){
		// Only arrFestivalDate is measured; the other lists match it because all three are
		// appended in the same loop.
		return arrFestivalDate.size();
	}

	class FestivalsViewHolder extends RecyclerView.ViewHolder {
		TextView festival_date;
		TextView festival_name;

		LinearLayout festivals_view_layout;

		/**
		 * Looks up the row's views once per holder, so binding only has to set text and the
		 * listener.
		 */
		FestivalsViewHolder(View v) {
			super(v);
			festival_date = v.findViewById(R.id.festival_date);
			festival_name = v.findViewById(R.id.festival_name);

			festivals_view_layout = v.findViewById(R.id.festivals_view_layout);
		}
	}
}
