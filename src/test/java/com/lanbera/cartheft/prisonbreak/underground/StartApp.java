package com.lanbera.cartheft.prisonbreak.underground;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Android hosts the app, and Robolectric is its host here. This runner launches the
 * manifest's launcher activity, lets the splash pass on Robolectric's clock and prints the screen
 * it lands on. Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The host's part: media info, without which Robolectric's MediaPlayer does not prepare.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		Activity splash = start(launch);
		// Six seconds covers the splash's delay; if nothing has started yet, the next call gets
		// null and fails on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		start(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The intent goes along so the activity sees the extras it was started with.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== Screen: " + type.getSimpleName());
		// android.R.id.content holds the layout the activity set, without the window's decor.
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		return activity;
	}

	private static void print(View view, String indent) {
		// Buttons are TextViews, so their labels print too; the indent is never deepened, so the
		// output is flat, in child order.
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
