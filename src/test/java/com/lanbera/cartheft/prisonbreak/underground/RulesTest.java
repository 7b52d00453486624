/*
 * Tests individual game rules directly. They check how the high-score table fills and replaces
 * rows, how the clock text is formatted, how a gate animates from a given start frame up to tile
 * 16, and that a button label is centred. Table contents are compared as one string of id-ordered
 * rows.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zalneza.vg.DbAdapter;
import com.zalneza.vg.OneRecord;

import java.lang.reflect.Method;
import java.util.TreeMap;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameHarness {
	private void record(int time, String name) {
		Globle.playerTwoName = name;
		game.elapsedGameTime = time; // set right before the call: the game's clock ticks on the looper
		game.highscore();
	}

	private String table() {
		// TreeMap orders rows by id, so the string reflects insertion slots.
		TreeMap<Integer, String> rows = new TreeMap<>();
		DbAdapter db = new DbAdapter(game).open();
		for (OneRecord r : db.fetchAllRecords())
			rows.put(r.getId(), r.getScore() + " " + r.getLevelNumber() + " " + r.getPlayerName());
		db.close();
		return rows.toString();
	}

	@Test
	public void highscoreKeepsTheTenBest() {
		// The stored level number is mCurrentLevel + 1, so 4 gives 5.
		start(1).mCurrentLevel = 4;
		record(50, "Ann");
		String want = "{1=50 5 Ann";
		assertEquals(want + "}", table());
		int[] scores = {60, 70, 20, 80, 90, 30, 40, 55, 65};
		for (int i = 0; i < scores.length; i++) {
			record(scores[i], "B");
			want += ", " + (i + 2) + "=" + scores[i] + " 5 B";
			assertEquals(want + "}", table());
		}
		// With ten rows the lowest score, 20 in row 4, is replaced in place and keeps its id. A
		// second 25 does not beat the 25 now lowest, so the table stays unchanged.
		record(25, "Zed");
		want = want.replace("4=20 5 B", "4=25 5 Zed") + "}";
		assertEquals(want, table());
		record(25, "Max");
		assertEquals(want, table());
	}

	@Test
	public void clockShowsZeroPaddedMinutesAndSeconds() {
		// The activity is constructed but never started; only the formatting is tested.
		Gameactivity g = new Gameactivity();
		String got = "";
		for (int s : new int[] {0, 9, 75, 600, 6000}) {
			g.elapsedGameTime = s;
			got += g.getElapsedGameTime() + " ";
		}
		// 75 s gives 01:15, and minutes are not capped at two digits: 6000 s gives 100:00.
		assertEquals("00:00 00:09 01:15 10:00 100:00 ", got);
	}

	@Test
	public void gateOpensFromItsStartRowToTile16Once() throws Exception {
		start(0);
		AnimatedSprite gate = game.gatelist[0];
		// animationfunc(row, 0) is private, so it is called through reflection.
		Method open = Gameactivity.class.getDeclaredMethod("animationfunc", int.class, int.class);
		open.setAccessible(true);
		// One frame per 100 ms: for example, start 10 shows 10 at 50 ms and 11 at 150 ms, then
		// reaches 16 after 600 ms more.
		for (int r = 0; r < 16; r++) {
			open.invoke(game, r, 0);
			idle(50);
			assertEquals(r, gate.getCurrentTileIndex());
			idle(100);
			assertEquals(r + 1, gate.getCurrentTileIndex());
			idle((16 - r) * 100);
			assertEquals(16, gate.getCurrentTileIndex());
		}
		gate.setCurrentTileIndex(3);
		// Starts of 16 and -1 leave the tile unchanged.
		open.invoke(game, 16, 0);
		open.invoke(game, -1, 0);
		idle(300);
		assertEquals(3, gate.getCurrentTileIndex());
	}

	@Test
	public void buttonLabelIsCentred() {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(512, 256, TextureOptions.NEAREST);
		SpriteButton b = new SpriteButton(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
				RuntimeEnvironment.getApplication(), "gfx/car1/secondry_btns.png", 0, 0, 2, 3),
				new Font(new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA), Typeface.DEFAULT, 24, true, Color.WHITE),
				"Main menu", 1, 1, 1, 1);
		Text t = (Text) b.getChild(0);
		// The label, the button's first child, sits at (buttonWidth - textWidth) / 2 and likewise
		// on the vertical axis.
		assertEquals((b.getWidth() - t.getWidth()) / 2, t.getX(), 0.01f);
		assertEquals((b.getHeight() - t.getHeight()) / 2, t.getY(), 0.01f);
	}
}
