/*
 * Fills list rows from an array of OneRecord, showing each row's player name, score and level
 * number. A new row is inflated only when no recycled view is offered. Its TextViews are looked up
 * once, kept in a RowItem and stored as the view's tag for reuse. The context is cast to Activity
 * to get an inflater, so it must be an Activity.
 */
package com.zalneza.vg;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbera.cartheft.prisonbreak.underground.R;

public class MyListAdapter extends ArrayAdapter<OneRecord> {
	Context context;
	int layoutResourceId;
	OneRecord data[] = null;

	public MyListAdapter(Context context, int layoutResourceId,
			OneRecord[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RowItem holder = null;

		// Only new rows pay for inflation and findViewById. A recycled row already carries its
		// holder in its tag.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RowItem();
			holder.txtPlayerName = row
					.findViewById(R.id.PlayerName_Single);
			holder.txtScore = row.findViewById(R.id.Score_single);
			holder.levelno = row.findViewById(R.id.levelno);

			row.setTag(holder);
		} else {
			holder = (RowItem) row.getTag();
		}

		// Indexes the array given to the constructor directly by the row position.
		OneRecord record = data[position];
		holder.txtPlayerName.setText(record.getPlayerName());
		holder.txtScore.setText(String.valueOf(record.getScore()));
		holder.levelno.setText(String.valueOf(record.levelNumber));

		return row;
	}

	static class RowItem {
		TextView txtPlayerName;
		TextView txtSteps;
		TextView txtScore;
		TextView levelno;
	}
}
