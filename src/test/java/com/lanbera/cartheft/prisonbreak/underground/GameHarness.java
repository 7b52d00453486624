package com.lanbera.cartheft.prisonbreak.underground;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the game screen as Android would and drives it with touches on Robolectric's clock. */
public abstract class GameHarness {
	protected Gameactivity game;
	protected ActivityController<Gameactivity> controller;

	@Before
	public void registerMedia() {
		// The host's part: every clip lasts 300 ms, but the looping background track lasts an
		// hour, since Robolectric's emulation of a looping player floods the main looper.
		DataSource background = DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.innersound);
		// Only the exact DataSource built above gets the hour; every other clip, known or not,
		// gets 300 ms.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ds.equals(background) ? 3600000 : 300, 0));
	}

	protected Gameactivity start(int levelindex) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gameactivity.class).putExtra("levelindex", levelindex);
		// setup() runs create, start, resume and first layout, as a real launch would.
		controller = Robolectric.buildActivity(Gameactivity.class, intent).setup();
		game = controller.get();
		// Lets the first scene updates run before a test acts.
		idle(100);
		return game;
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Touches go to the activity's own view inside the content frame.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// The touch reaches the scene on the next update, and what it posts runs on the one after.
		idle(40);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Holds the throttle stick off centre (up), or lets it go. */
	protected void throttle(boolean hold) {
		touch(hold ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 740, 250);
	}

	/** Lets the game run until the condition holds, at most ten seconds. */
	protected static void until(BooleanSupplier condition) {
		// 200 rounds of 50 ms make the ten-second cap. The loop simply stops, so the caller's next
		// assert reports a condition that never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle(50);
		}
	}

	protected float carY() {
		// Box2D metres back to pixels at 32 px per metre.
		return game.TargetCarBody.getPosition().y * 32;
	}

	protected Scene scene() {
		return field(game, "mScene");
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField searches only owner's own class, not its superclasses.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an assertion, so callers need not declare checked
			// exceptions.
			throw new AssertionError(e);
		}
	}
}
