/*
 * Serves as the main menu: on open it shows a StartApp ad, sizes four stacked button rows as
 * percentages of the stored screen size, and pins a banner ad to the bottom. Button handlers open
 * the page list, search the store, rate the app, or share the launcher icon with a store link
 * through a file on external storage. Back shows a rate-or-exit dialog along with the shared
 * interstitial, and Exit ends the whole process.
 */
package com.dratara.maps.voice.navigation.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class gMenuActivity extends Activity {
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hiding Title bar of this activity screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// making fullscreen of this activity
		
		setContentView(R.layout.activity_menu);
		// Shows whatever ad is ready, then loads the next one.
		startAppAd.showAd();
		startAppAd.loadAd();
		// Layout for menu buttons

		RelativeLayout titlelayout = (RelativeLayout) findViewById(R.id.title);
		// Each row is 15% of screen height and full width, centred. Each row after the title sits
		// below the previous one, giving title, more, share and rate from the top down.
		RelativeLayout.LayoutParams titleParam = AppLayoutParam(15, 100, 0, 0, 0, 0,
				null);
		titlelayout.setLayoutParams(titleParam);

		RelativeLayout morelayout = (RelativeLayout) findViewById(R.id.more);
		RelativeLayout.LayoutParams moreParam = AppLayoutParam(15, 100, 0, 0, 0,
				0, titlelayout);
		morelayout.setLayoutParams(moreParam);

		RelativeLayout sharelayout = (RelativeLayout) findViewById(R.id.share);
		RelativeLayout.LayoutParams shareParam = AppLayoutParam(15, 100, 0, 0, 0,
				0, morelayout);
		sharelayout.setLayoutParams(shareParam);

		RelativeLayout ratelayout = (RelativeLayout) findViewById(R.id.rate);
		RelativeLayout.LayoutParams rateParam = AppLayoutParam(15, 100, 0, 0, 0,
				0, sharelayout);
		ratelayout.setLayoutParams(rateParam);

		// Function to load Add Mob
		load_ad_mob_banner();
	}

	/**
	 * Opens the page list and finishes the menu; the list's back handler recreates the menu.
	 */
	public void titleclick(View v) {
		Intent i = new Intent(this, gGridOrListActivity.class);
		startActivity(i);
		finish();
	}

	public void moreclick(View v) {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("market://search?q=pub:\"Example%20Publisher\""));
		startActivity(goToMarket);
	}

	public static Uri getImageUri(Context inContext, Bitmap inImage) {
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "", "");
		return Uri.parse(path);
	}

	public void shareclick(View v) {
		shareThroughSDCard();

	}

	/**
	 * Same flow as the viewer's share, but it writes the launcher icon to a different fixed
	 * folder, overwriting the same file name each time.
	 */
	public void shareThroughSDCard() {

		String shareBody = "https://play.google.com/store/apps/details?id="
				+ getPackageName();
		// Copying The Image from Drawable to SD CARD for sharing Through SD
		// CARD//
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.ic_launcher);
		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath() + "/islamic/");
		dir.mkdirs();
		File file = new File(dir, "sample_wallpaper.png");
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");

			OutputStream outStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			Uri uri = Uri.fromFile(file);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(share, "islamic"));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Sharing failed", Toast.LENGTH_SHORT).show();
		}
	}

	// Resets the size and position of a layout according to device screen
	// dimensions
	public RelativeLayout.LayoutParams AppLayoutParam(float height, float width,
			float mL, float mT, float mR, float mB, View below) {

		// Width and height are percentages of the screen, and all four margins are percentages of
		// screen height; a non-null below anchors the layout under that view by its id.
		RelativeLayout.LayoutParams paramName = new RelativeLayout.LayoutParams(
				getSize("w", width), getSize("h", height));
		paramName.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		if (below != null)
			paramName.addRule(RelativeLayout.BELOW, below.getId());

		paramName.setMargins(getSize("h", mL), getSize("h", mT),
				getSize("h", mR), getSize("h", mB));
		return paramName;
	}

	public void rateclick(View v) {
		rateUsFunction();
	}

	public void rateUsFunction() {
		String app_link = "market://details?id=" + getPackageName();
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(app_link));
		startActivity(myIntent);
	}

	// Opens the app's store page
	public void feedclick(View v) {
		String app_link = "market://details?id=" + getPackageName();
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(app_link));
		startActivity(myIntent);
	}

	/**
	 * Shows the interstitial only if it is already loaded, then reloads it. Unlike
	 * Utils.showInterstitial, it starts no load when no ad is ready, and the activity finishes
	 * either way.
	 */
	public void exitclick(View v) {

		// Showing InterstitialAd
		if (Utils.adMobInterstitial != null) {
			if (Utils.adMobInterstitial.isLoaded()) {
				Utils.adMobInterstitial.show();
				Utils.loadInterstitialAd(this);
			}
		}
		finish();
	}

	private void share_function() {
	}

	// Back button function to get rating and exit
	@Override
	public void onBackPressed() {

		// The dialog and the interstitial are both started here, so the dialog and a loaded ad
		// open together.
		backDialog();

		// Showing InterstitialAd
		Utils.showInterstitial(gMenuActivity.this);

	}

	// Rate us and exit function
	public void backDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Please Give Your Feedback");
		// Cancelable, so back or an outside tap closes the dialog and leaves the menu open.
		builder.setCancelable(true);
		builder.setPositiveButton("Exit",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Ends the whole process, not just this activity.
						System.exit(0);
					}
				});

		builder.setNegativeButton("Rate Us",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						rateUsFunction();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

	// Function to load Add Mob Ad
	public void load_ad_mob_banner() {
		AdView adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setAdSize(AdSize.BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.admob_banner_ad_id));
		RelativeLayout AdMobLayout = (RelativeLayout) findViewById(R.id.add);
		// Resets the add container to full width, aligned to the parent bottom and centred, before
		// the runtime-built banner is added to it.
		RelativeLayout.LayoutParams paramName = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramName.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		paramName.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		AdMobLayout.setLayoutParams(paramName);
		AdMobLayout.addView(adViewAdMobBanner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adRequest);
	}

	// Function to Calculate size of layout
	public int getSize(String dimension, float size) {
		// Any dimension other than "w" uses height. Example: getSize("h", 15) on a 1280-pixel-high
		// screen gives 0.15 × 1280 = 192, and the int cast drops fractions, so 15% of 1001
		// (150.15) gives 150.
		float x;
		if (dimension.equals("w"))
			x = (size / 100) * Utils.screenWidth;

		else
			x = (size / 100) * Utils.screenHeight;

		return (int) x;
	}

}
