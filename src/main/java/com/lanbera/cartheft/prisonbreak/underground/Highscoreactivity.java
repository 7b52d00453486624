/*
 * Shows the saved score records in a list. All records are read from the database, which is closed
 * again before any view work begins. Each record is copied into an array for the list adapter.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.zalneza.vg.DbAdapter;
import com.zalneza.vg.MyListAdapter;
import com.zalneza.vg.OneRecord;

import java.util.List;

public class Highscoreactivity extends Activity {
	@Override
	public void onCreate(Bundle savedData) {
		super.onCreate(savedData);
		setContentView(R.layout.list_single);
		ListView list = findViewById(R.id.listView1_single);

		DbAdapter database = new DbAdapter(this);
		database.open();
		
		// The database is closed right after the fetch; the list that was returned remains usable,
		// because the copying below only reads from it.
		List<OneRecord> databaseRecords = database.fetchAllRecords();
		database.close();
		// An empty result gives a zero-length array, so the list shows no rows.
		OneRecord _data[] = new OneRecord[databaseRecords.size()];
		for (int i = 0; i < databaseRecords.size(); i++) {
			// Each record starts as a placeholder and is then filled in field by field from the
			// fetched record.
			OneRecord record = new OneRecord("", 0, 0, 0, 0, 0);
			record.setId(databaseRecords.get(i).getId());
			record.setLevelNumber(databaseRecords.get(i).getLevelNumber());
			record.setPlayerName(databaseRecords.get(i).getPlayerName());
			record.setScore(databaseRecords.get(i).getScore());
			record.setStars(databaseRecords.get(i).getStars());
			record.setTime(databaseRecords.get(i).getTime());

			_data[i] = record;
		}
		MyListAdapter adapter = new MyListAdapter(this,
				R.layout.list_item_single, _data);

		list.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// Finishing the activity returns to whatever screen opened it.
		finish();

	}

}
