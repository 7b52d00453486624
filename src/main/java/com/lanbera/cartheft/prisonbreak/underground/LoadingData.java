package com.lanbera.cartheft.prisonbreak.underground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadingData extends Activity {
	private InterstitialAd interstitialAd;

	// Splash screen timer
	private static int SPLASH_TIME_OUT = 6000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_data);

		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.ad_unit_id_interstial));
		// Registered devices get test ads rather than live ads.
		interstitialAd.loadAd(new AdRequest.Builder()
				.addTestDevice("CA532BDDD4AF68A1E092C4979D9ACECD")
				.addTestDevice("8DEE319207CB942D831BD7DDCE2D1E0B")
				.addTestDevice("DE6B0D8079B38EDB9215ACF58570DF67")
				.addTestDevice("2D0DDDFC833ED8B858A949E4B8C7A4F0").build());

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Left before the timeout: the menu is not opened behind the user's back.
				if (isFinishing())
					return;
				// This method will be executed once the timer is over
				// Start the main menu activity
				Intent i = new Intent(LoadingData.this, mainmenu.class);
				// The menu is started before the ad is shown so the ad appears on top of it.
				startActivity(i);
				// The ad is shown only if it finished loading within the timeout; otherwise it is
				// skipped.
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
				}

				// close this activity
				finish();
			}
		}, SPLASH_TIME_OUT);
	}
}
