/*
 * Drives three of the game's screens under Robolectric and checks where each one leads. The splash
 * test moves the main looper's clock in two steps to pin down when the switch happens. The menu
 * test clicks buttons and reads the intents they start. The high-score test writes rows through
 * DbAdapter before building the list activity, which must then show them. getNextStartedActivity
 * removes the intent it returns from Robolectric's queue, so each click is checked straight after
 * it.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalneza.vg.DbAdapter;
import com.zalneza.vg.OneRecord;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void splashOpensTheMainMenuAfterSixSecondsAndFinishes() {
		LoadingData splash = Robolectric.buildActivity(LoadingData.class).setup().get();
		// 5900 ms and then 200 ms bracket the six-second mark, so only a start between 5.9 s and
		// 6.1 s passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(mainmenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuPlaysTheSavedLevelAndOpensHighScores() {
		mainmenu menu = Robolectric.buildActivity(mainmenu.class).setup().get();
		menu.findViewById(R.id.play).performClick();
		// With no "Name" saved yet, the level index sent is 0.
		assertEquals(0, shadowOf(menu).getNextStartedActivity().getIntExtra("levelindex", -1));

		// Next saves "Name" as the new level index plus one.
		PreferenceManager.getDefaultSharedPreferences(menu).edit().putInt("Name", 4).commit();
		menu.findViewById(R.id.play).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		assertEquals(Gameactivity.class.getName(), play.getComponent().getClassName());
		// A saved 4 yields index 3.
		assertEquals(3, play.getIntExtra("levelindex", -1));

		menu.findViewById(R.id.high_scores).performClick();
		assertEquals(Highscoreactivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void highScoreListShowsRowsHighestFirstAndBackCloses() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		// Constructor order is name, score, level, time, stars, id.
		db.addRecord(new OneRecord("slow", 12, 2, 0, 0, 1));
		db.addRecord(new OneRecord("fast", 40, 5, 0, 0, 2));
		Highscoreactivity list = Robolectric.buildActivity(Highscoreactivity.class).setup().get();
		ListView view = list.findViewById(R.id.listView1_single);
		// Row 0 is "fast" because 40 beats 12, though it was added second; score and level show as
		// plain text.
		assertEquals(2, view.getAdapter().getCount());
		View row = view.getAdapter().getView(0, null, view);
		assertEquals("fast", ((TextView) row.findViewById(R.id.PlayerName_Single)).getText().toString());
		assertEquals("40", ((TextView) row.findViewById(R.id.Score_single)).getText().toString());
		assertEquals("5", ((TextView) row.findViewById(R.id.levelno)).getText().toString());
		// Back must finish the list screen rather than open another.
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}
}
