package com.dratara.maps.voice.navigation.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Sets the shared state (screen size in pixels, first interstitial) and opens the menu.
 */
public class gSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// gMenuActivity.getSize sizes every menu row from these.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Utils.screenWidth = metrics.widthPixels;
		Utils.screenHeight = metrics.heightPixels;

		Utils.loadInterstitialAd(this);

		Intent menu = new Intent(this, gMenuActivity.class);
		startActivity(menu);
		finish();
	}
}
