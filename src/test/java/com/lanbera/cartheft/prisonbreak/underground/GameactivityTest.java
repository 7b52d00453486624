/*
 * Robolectric end-to-end tests for the game screen. Each test starts Gameactivity through the
 * harness at a level index and drives it with taps, throttle holds and multi-pointer events while
 * advancing the main looper's clock. Assertions read the activity's public fields directly and its
 * private fields through reflection. The tests rely on fixed screen coordinates for the controls
 * and on level layouts, for example that driving straight up from the start reaches the first key
 * and the exit.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.zalneza.vg.DbAdapter;
import com.zalneza.vg.OneRecord;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameactivityTest extends GameHarness {
	/**
	 * Fills the name field of the most recent alert dialog and presses the given button; the short
	 * idle lets work posted by the click run.
	 */
	private static void answerName(String name, int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.player_two_name_input1)).setText(name);
		dialog.getButton(button).performClick();
		idle(10);
	}

	@Test
	public void startAsksTheNameBuildsLevelOneAndSlidesInTheIntro() {
		start(0);
		// The positive button stores the typed name in the static Globle.playerTwoName. No
		// multi-touch feature is registered here, so the game shows its not-supported toast.
		answerName("Ann", AlertDialog.BUTTON_POSITIVE);
		assertEquals("Ann", Globle.playerTwoName);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("does NOT support MultiTouch"));
		for (IEntity part : new IEntity[] { game.keylist[0], game.minelist[0], game.gatelist[0], game.barrierlist[0], game.mtime }) {
			assertSame(scene(), part.getParent());
		}
		// The car's x is its start left of 384 px plus half its 32 px width: (384 + 16) / 32 =
		// 12.5 m.
		assertEquals((384 + 16) / 32f, game.TargetCarBody.getPosition().x, 0.001f);
		assertEquals(BodyType.DynamicBody, game.TargetCarBody.getType());

		Sprite intro = field(game, "mhelpsprite"), close = field(game, "mclosesprite");
		// After 5.2 s the intro has slid in to (10, 20) and its close button to x 700; tapping
		// (730, 65) then removes both sprites.
		idle(5200);
		assertEquals(10, intro.getX(), 0.01f);
		assertEquals(20, intro.getY(), 0.01f);
		assertEquals(700, close.getX(), 0.01f);
		tap(730, 65);
		assertFalse(intro.hasParent() || close.hasParent());

		// Because playerTwoName is static it survives the restart, and the negative button leaves
		// "Ann" in place.
		start(0);
		answerName("Bob", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Ann", Globle.playerTwoName);
	}

	/** One multi-pointer MotionEvent: pointer i at xy[i]. */
	private void pointers(int action, float[]... xy) {
		// Pointer ids equal their indexes 0..n-1, matching what MultiTouchController reads through
		// getPointerId.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length];
		for (int i = 0; i < xy.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[i][0];
			at[i].y = xy[i][1];
		}
		long now = SystemClock.uptimeMillis();
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// The long obtain form takes pointerCount, properties, coords, metaState 0, buttonState 0,
		// x and y precision 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		idle(20);
	}

	@Test
	public void twoPointersDriveAndSteerWhileGearsPickTheDirection() {
		// Registers the feature that MultiTouch.isSupported checks, so the game runs with
		// multi-touch input.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		start(1);
		// The stick point is the same spot that throttle() presses; right and left are the
		// steering touch points.
		float[] stick = { 740, 250 }, right = { 120, 300 }, left = { 40, 300 };
		float startY = carY();
		pointers(MotionEvent.ACTION_DOWN, stick);
		idle(200);
		// engineSpeed stays 0 for the first 200 ms after the stick is pressed. By 1.2 s it reaches
		// -HORSEPOWERS and the car's y has dropped by more than 10 px, meaning it has moved up.
		assertEquals("no drive while the ignition plays", 0, game.engineSpeed);
		idle(1000);
		assertEquals(-game.HORSEPOWERS, game.engineSpeed);
		assertTrue(carY() < startY - 10);

		// The pointer index goes into the action's high bits: ACTION_POINTER_DOWN is 5, the shift
		// is 8, so the action is 5 | 256 = 261.
		pointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), stick, right);
		// Steering is asserted only after the MOVE, which MultiTouchController forwards for each
		// pointer.
		pointers(MotionEvent.ACTION_MOVE, stick, right);
		assertEquals(game.MAX_STEER_ANGLE, game.steeringAngle);
		idle(500);
		assertTrue(Math.abs(game.TargetCarBody.getAngle()) > 0.05f);
		// Moving the second pointer to the left flips the steering angle while the drive keeps its
		// value.
		pointers(MotionEvent.ACTION_MOVE, stick, left);
		assertEquals(-game.MAX_STEER_ANGLE, game.steeringAngle);
		assertEquals(-game.HORSEPOWERS, game.engineSpeed);
		pointers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), stick, left);
		// Lifting the last pointer drops the drive back to 0.
		pointers(MotionEvent.ACTION_UP, stick);
		assertEquals(0, game.engineSpeed);

		// Tapping (660, 295) selects reverse: gearflag turns true, the forward icon hides and the
		// reverse icon shows. With the stick held, the drive becomes +HORSEPOWERS and the y
		// velocity becomes positive.
		tap(660, 295);
		assertTrue(game.gearflag);
		assertFalse(game.forward.isVisible());
		assertTrue(game.reverse.isVisible());
		throttle(true);
		idle(1500);
		assertEquals(game.HORSEPOWERS, game.engineSpeed);
		assertTrue(game.TargetCarBody.getLinearVelocity().y > 0);
	}

	@Test
	public void soundMeterAndPauseToggleTheBackgroundLoop() {
		start(1);
		// Tapping (10, 10) toggles the background loop, with the sound meter on tile 0 when off
		// and tile 1 when on. Pausing the activity stops the loop and resuming restarts it.
		assertTrue(game.backsound.isPlaying());
		tap(10, 10);
		assertFalse(game.backsound.isPlaying());
		assertEquals(0, game.soundmeter.getCurrentTileIndex());
		tap(10, 10);
		assertTrue(game.backsound.isPlaying());
		assertEquals(1, game.soundmeter.getCurrentTileIndex());
		controller.pause();
		assertFalse(game.backsound.isPlaying());
		controller.resume();
		assertTrue(game.backsound.isPlaying());
	}

	@Test
	public void crashesCountAndTheThirtyFirstEndsTheRunWithTheFailPanel() {
		start(1);
		// In reverse from level index 1, the car crashes before ten seconds pass, counting one
		// crash and playing the crash sound.
		tap(660, 295);
		throttle(true);
		until(() -> game.DamageCount > 0);
		assertEquals(1, game.DamageCount);
		assertTrue(((Music) field(game, "crashsound")).isPlaying());

		// Setting the count to 30 makes the next crash the thirty-first. The car switches gear
		// with the tap at (660, 335), drives 0.8 s, then switches back to reverse.
		game.DamageCount = 30;
		throttle(false);
		tap(660, 335);
		throttle(true);
		idle(800);
		throttle(false);
		tap(660, 295);
		throttle(true);
		// The failing crash turns the car static, resets DamageCount to 0 and starts the siren.
		until(() -> game.TargetCarBody.getType() == BodyType.StaticBody);
		assertEquals(0, game.DamageCount);
		assertTrue("siren", ((Music) field(game, "sirenSound")).isPlaying());
		// About 2.1 s later every body has left the world and the fail sprite is on the scene;
		// after another 2.1 s the retry and main-menu buttons show.
		idle(2100);
		assertFalse(((PhysicsWorld) field(game, "levelWorldPhysics")).getBodies().hasNext());
		assertSame(scene(), game.mFoulSprite.getParent());
		idle(2100);
		assertTrue(game.retry.isVisible() && game.mMainMenu.isVisible());

		throttle(false);
		// Main menu on the fail panel is at (205, 230).
		tap(205, 230);
		assertEquals(mainmenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void keyOpensItsGateThenTheExitCompletesTheLevelAndNextRecordsAndAdvances() {
		start(0);
		answerName("Ann", AlertDialog.BUTTON_POSITIVE);
		throttle(true);
		// Driving up from level 1's start picks up key1 before the exit; the 50 ms idle lets the
		// barrier's removal run.
		until(() -> !game.keylist[0].hasParent());
		idle(50);
		assertFalse(game.barrierlist[0].hasParent());
		PhysicsWorld world = field(game, "levelWorldPhysics");
		for (Iterator<Body> bodies = world.getBodies(); bodies.hasNext();) {
			assertNotEquals(game.barrierbodylist[0], bodies.next());
		}
		// 1.8 s later the gate animation has reached its last frame, tile 16.
		idle(1800);
		assertEquals(16, game.gatelist[0].getCurrentTileIndex());

		// Reaching the exit makes the car static and plays the mission-complete sound before the
		// panel appears.
		until(() -> game.TargetCarBody.getType() == BodyType.StaticBody);
		assertTrue(((Music) field(game, "missionCompleteSound")).isPlaying());
		until(() -> game.levelcomplete.hasParent());
		throttle(false);
		idle(2100);
		assertTrue(game.next.isVisible() && game.mMainMenu.isVisible());
		// The time is read before Next is tapped. The stored row's score equals it, its level
		// number is index 0 + 1, and "Name" becomes 2, which mainmenu turns back into index 1.
		int time = game.elapsedGameTime;
		assertTrue(time > 0);
		tap(595, 330);
		OneRecord row = new DbAdapter(game).open().fetchAllRecords().get(0);
		assertEquals("Ann", row.getPlayerName());
		assertEquals(time, row.getScore());
		assertEquals(1, row.getLevelNumber());
		assertEquals(1, game.mCurrentLevel);
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(game).getInt("Name", 0));
		assertEquals(BodyType.DynamicBody, game.TargetCarBody.getType());
		assertFalse(game.levelcomplete.hasParent());

		// Main menu on the completion panel is at (205, 330).
		tap(205, 330);
		assertEquals(mainmenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// The car meets the key and a wall in the same step: the key goes, the wall stays.
		start(0);
		world = field(game, "levelWorldPhysics");
		Body key = null, wall = null;
		for (Iterator<Body> bodies = world.getBodies(); bodies.hasNext();) {
			Body b = bodies.next();
			// The wall is found as a single-fixture body tagged "body" that is not the barrier.
			if ("key1".equals(b.getUserData())) key = b;
			else if ("body".equals(b.getUserData()) && b != game.barrierbodylist[0] && b.getFixtureList().size == 1) wall = b;
		}
		// Moving both bodies onto the car puts both contacts in the same physics step.
		wall.setTransform(game.TargetCarBody.getPosition(), 0);
		key.setTransform(game.TargetCarBody.getPosition(), 0);
		idle(50);
		assertFalse(game.keylist[0].hasParent());
		Set<Body> left = new HashSet<>();
		// Collects the bodies still in the world after that step.
		world.getBodies().forEachRemaining(left::add);
		assertTrue(left.contains(wall) && left.contains(game.TargetCarBody));
		assertFalse(left.contains(key));
	}

	/** Drives straight up from the start into the exit and waits for the level-complete panel. */
	private void completeLevel() {
		// Uses the default forward gear, waits up to ten seconds for the panel, then 2.1 s for its
		// buttons.
		throttle(true);
		until(() -> game.levelcomplete.hasParent());
		throttle(false);
		idle(2100);
	}

	@Test
	public void nextFromIndexOneJumpsToIndexThree() {
		start(1);
		completeLevel();
		tap(595, 330);
		// "Name" stays at index + 1: 3 + 1 = 4.
		assertEquals(3, game.mCurrentLevel);
		assertEquals(4, PreferenceManager.getDefaultSharedPreferences(game).getInt("Name", 0));
	}

	@Test
	public void lastLevelSlidesInTheEndPanelAndHasNoNext() {
		// Index 11 is the last of the twelve level files.
		start(11);
		completeLevel();
		Sprite end = field(game, "mendsprite"), close = field(game, "mclosesprite");
		// After 3 s the end panel has slid to y 20 and its close button to y 35; tapping Next then
		// leaves the level index at 11.
		idle(3000);
		assertSame(scene(), end.getParent());
		assertEquals(20, end.getY(), 0.01f);
		assertEquals(35, close.getY(), 0.01f);
		assertEquals("the end panel is end.png", 360, end.getHeight(), 0.01f);
		tap(595, 330);
		assertEquals(11, game.mCurrentLevel);
	}

	@Test
	public void mineExplodesAndFailsTheRunThenRetryRebuildsTheLevel() {
		start(0);
		// In reverse from level 1's start, the car reaches mine1.
		tap(660, 295);
		throttle(true);
		until(() -> !game.minelist[0].hasParent());
		// The explosion turns the car static, vibrates the device and adds the explosion sprite to
		// the scene.
		assertEquals(BodyType.StaticBody, game.TargetCarBody.getType());
		assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		AnimatedSprite explosion = field(game, "explosion1");
		assertSame(scene(), explosion.getParent());
		throttle(false);
		idle(4200);
		assertSame(scene(), game.mFoulSprite.getParent());
		assertTrue(game.retry.isVisible());

		// The old player is kept so the test can check that retry releases it to END and starts a
		// new one.
		MediaPlayer loop = game.backsound;
		// Retry on the fail panel is at (595, 230).
		tap(595, 230);
		assertEquals("the old loop is released", ShadowMediaPlayer.State.END, shadowOf(loop).getState());
		assertTrue(game.backsound.isPlaying());
		assertFalse(game.mFoulSprite.hasParent());
		assertSame(scene(), game.minelist[0].getParent());
		assertEquals(BodyType.DynamicBody, game.TargetCarBody.getType());
		// The car's y is its start of 300 px plus half its 52 px height: (300 + 26) / 32 = 10.1875
		// m.
		assertEquals((300 + 26) / 32f, game.TargetCarBody.getPosition().y, 0.001f);
	}

	@Test
	public void clockCountsEachSecondOnceAndShowsMinutesAndSeconds() throws InterruptedException {
		start(1);
		int before = game.elapsedGameTime;
		// The sleep uses real time, not the looper clock; one short idle then lets the clock
		// update. 2.5 s must count as 2 or 3 seconds, never more.
		Thread.sleep(2500);
		idle(10);
		int counted = game.elapsedGameTime - before;
		assertTrue("counted " + counted, counted >= 2 && counted <= 3);
		// Under a minute the clock reads "00:" followed by two-digit seconds.
		assertEquals(String.format("00:%02d", game.elapsedGameTime), game.mtime.getText());
	}
}
