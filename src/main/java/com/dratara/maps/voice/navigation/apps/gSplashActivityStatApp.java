/*
 * Starts the StartApp SDK with ids from string resources and shows its splash. After 2000 ms it
 * opens gSplashActivity and finishes itself, so back cannot return here.
 */
package com.dratara.maps.voice.navigation.apps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.startapp.android.publish.StartAppAd;

public class gSplashActivityStatApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		StartAppAd.init(this,  getString(R.string.startapp_developer_id),
				getString(R.string.startapp_app_id));
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.activity_splashstatapp);
		// Created on the main thread in onCreate, so the delayed task runs there.
		Handler handler = new Handler();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent i = new Intent(getApplicationContext(),
						gSplashActivity.class);
				startActivity(i);
				finish();
			}
		}, 2000);
	}

	/**
	 * Back is ignored, so it cannot cut the timed hand-off short.
	 */
	@Override
	public void onBackPressed() {
	}
}
