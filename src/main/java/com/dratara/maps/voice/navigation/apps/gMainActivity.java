/*
 * Shows the slide images full screen in a ViewPager, starting at the zero-based "pageno" extra
 * from the list screen and labelling it one-based. Its own Utils instance supplies the drawable
 * ids to the adapter and the page count used when the user types a page number into a dialog
 * opened by tapping the label. Other handlers step the pager, share the current image through the
 * MediaStore, or share a fixed image and a store link through a file on external storage. A banner
 * loads and the shared interstitial is tried on open, and back returns to the list.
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
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class gMainActivity extends Activity {
	Bitmap bm;

	/**
	 * Constructed with this activity as soon as the activity object is created, before onCreate
	 * runs; startapp shows an ad from it and then loads the next.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
    private ViewPager viewPager;
    private gMainActivityAdapter adapter;
    private Utils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		TextView tv = (TextView) findViewById(R.id.textView1);

		// Despite its id, a click on this view shares the app through shareThroughSDCard, not
		// through the go_to method below.
		final  TextView go_to = (TextView) findViewById(R.id.go_to);

        // A fresh Utils with its own ids, separate from the static Utils.util. In the adapter call
        // below, arguments are evaluated left to right, so getImageIds fills ids before
        // getTotalNoOfPages reads its length.
        utils = new Utils(getApplicationContext());


        Intent i = getIntent();

        // positionofimage from intent
        int positionofimage = i.getIntExtra("pageno", 0);
        tv.setText("Page "+(positionofimage+1));

        // Showing image on full screen
        adapter = new gMainActivityAdapter(gMainActivity.this, utils.getImageIds(),viewPager,tv,utils.getTotalNoOfPages());
        viewPager.setAdapter(adapter);

        // Set image position which is selected on previous page
        viewPager.setCurrentItem(positionofimage);

		load_ad_mob_banner();
		load_statapp_banner_top();

		// Showing InterstitialAd
        Utils.showInterstitial(this);
		//Block to Share the Application on button click

	    go_to.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			shareThroughSDCard();
			}
			});

	    // Tapping the page label asks for a page to go to.
	    tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog();
			}
			});
	}
	/**
	 * Shares the image at adapter.PositionOfImage, a field of the adapter, as a MediaStore Uri
	 * together with a store link as text, and grants the chosen app read permission on the Uri.
	 */
	public void go_to(View v) {
        Bitmap bm = BitmapFactory.decodeResource(getResources(),
                utils.getCurrentImage(adapter.PositionOfImage));
		String shareBody = "market://details?id=" + getPackageName();


		getImageUri(getApplicationContext(), bm);
		Uri uri = getImageUri(getApplicationContext(), bm);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);

		sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		sendIntent.setType("image/png");

		sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(sendIntent, "Share Picture"));
	}
	public void arrow_r(View v) {
		// Steps relative to the pager's current item, so it follows swipes as well as taps.
		int p=viewPager.getCurrentItem();
		
		viewPager.setCurrentItem(p+1);
	}
	public void arrow_l(View v) {
		int p=viewPager.getCurrentItem();
		
		viewPager.setCurrentItem(p-1);
	}
	/**
	 * Inserts the bitmap into the shared images collection with an empty title and description,
	 * then turns the returned content path string into a Uri; each call adds one more image.
	 */
	public static Uri getImageUri(Context inContext, Bitmap inImage) {
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "", "");
		return Uri.parse(path);
	}

	/**
	 * Unlike go_to, picks the image by the pager's current item and attaches no text.
	 */
	public void share(View v)
	{
        // Indexes ids directly. This works because onCreate already called getImageIds on this
        // instance.
        Bitmap bm = BitmapFactory.decodeResource(getResources(),
                utils.ids[viewPager.getCurrentItem()]);
		
		getImageUri(getApplicationContext(), bm);
		Uri uri = getImageUri(getApplicationContext(), bm);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		sendIntent.setType("image/png");
		startActivity(Intent.createChooser(sendIntent, "Share Picture"));
		
	}

	public void wall(View v) {
	}

	public void download(View v) {
	}

    // Function to cross check the entered image No. if exist or not

    public void dialog(){
        // Inflates the prompt layout so its EditText can be read when OK is pressed.
        LayoutInflater li = LayoutInflater.from(gMainActivity.this);
        View promptsView = li.inflate(R.layout.prompt, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                gMainActivity.this);

        alertDialogBuilder.setView(promptsView);

        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);

        // Not cancelable, so back and outside taps are ignored and only OK or Cancel close it.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Only the upper bound is checked against the count of 30:
                                // entering 5 shows item 4, and entering 31 shows the toast "Total
                                // Pages are 30". Empty or non-numeric text makes parseInt throw
                                // NumberFormatException here.
                                if(Integer.parseInt(userInput.getText().toString())<=utils.getTotalNoOfPages()) {
                                    int page = Integer.parseInt(userInput.getText().toString());
                                    viewPager.setCurrentItem(page-1);
                                }
                                else{
                                    Toast.makeText(gMainActivity.this,"No page Exist\nTotal Pages are "+utils.getTotalNoOfPages(),Toast.LENGTH_SHORT).show();

                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }


	/**
	 * Shows the current StartApp ad and then loads the next one, so a later call has one ready.
	 */
	public void startapp()
	{
		startAppAd.showAd();
		startAppAd.loadAd();
	}
	

//Function to load StartApp Ad
	 public void load_statapp_banner_top() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	//Function to share the application
	 public void shareThroughSDCard() {

		 // Decodes the first slide and writes it as a PNG to a fixed file under external storage,
		 // overwriting any earlier copy because the name never changes. It then sends that file
		 // Uri with the store link as text.
		 String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
		//Copying The Image from Drawable to SD CARD for sharing Through SD CARD//
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sliding1);
		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath() + "/LovePoetry/");
		dir.mkdirs();
		File file = new File(dir, "sample_wallpaper.png");
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");

			OutputStream outStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			Uri uri = Uri.fromFile(file);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(share, "LovePoetry"));
		} catch (Exception e) {
			// Any write or launch failure is logged and told in a toast, and no chooser appears.
			e.printStackTrace();
			Toast.makeText(this, "Sharing failed", Toast.LENGTH_SHORT).show();
		}
	}

	//Function to load Add Mob Banner
	public void load_ad_mob_banner() {
		// Creates a banner in code and adds it to the adlayout container before requesting an ad.
		AdView adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setAdSize(AdSize.BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.admob_banner_ad_id));
		RelativeLayout AdMobLayout = (RelativeLayout) findViewById(R.id.adlayout);
		AdMobLayout.addView(adViewAdMobBanner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adRequest);
	}

	
	@Override
	public void onBackPressed()
	{
		// Back always reopens the list screen as a new activity and finishes this one, because the
		// list screen finished itself when it opened this viewer.
		Intent i=new Intent(this,gGridOrListActivity.class);
		startActivity(i);
		finish();
	}
}
