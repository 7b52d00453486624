package com.lanbera.cartheft.prisonbreak.underground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * The screen every other screen returns to. Play opens the game at the level reached so far: the
 * game saves it as "Name", the level index plus one, so none saved means index 0.
 */
public class mainmenu extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);

		findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "Name" holds the level index plus one. With nothing saved, the default 1 gives
				// index 0; a saved 2 gives index 1.
				int levelindex = PreferenceManager.getDefaultSharedPreferences(
						mainmenu.this).getInt("Name", 1) - 1;
				Intent i = new Intent(mainmenu.this, Gameactivity.class);
				// Gameactivity builds the level given in this extra.
				i.putExtra("levelindex", levelindex);
				startActivity(i);
			}
		});
		findViewById(R.id.high_scores).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(mainmenu.this,
								Highscoreactivity.class));
					}
				});
	}
}
