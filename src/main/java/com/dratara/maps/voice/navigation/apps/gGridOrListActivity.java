/*
 * Lists the pages as "Page No 1" through "Page No 30", sized by Utils.totalPages, and opens the
 * main viewer at the tapped page, passing the zero-based list position under the "pageno" extra.
 * On open it also tries the shared interstitial and places two banner ads in separate containers.
 * Back goes to the menu.
 */
package com.dratara.maps.voice.navigation.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class gGridOrListActivity extends Activity {
	@Override
	protected  void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_grid);

        // Showing InterstitialAd
        Utils.showInterstitial(this);


        Utils utils = Utils.getUtil();
		String[] PageNoArray = new String[utils.totalPages];
		// Labels are one-based while positions stay zero-based: row 0 reads "Page No 1" and sends
		// pageno 0.
		for(int i=0;i<PageNoArray.length;i++){
			PageNoArray[i] = "Page No "+(i+1);
		}
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.list_single, PageNoArray);
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);

		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// go to next activity
					Intent mainPage = new Intent(gGridOrListActivity.this,
							gMainActivity.class);
					mainPage.putExtra("pageno", position);
					startActivity(mainPage);
					// Finishing here keeps the list out of the back stack; the viewer's own back
					// handler reopens it.
					finish();

					
				}
			});
		//load banner
	    load_ad_mob_banner();
		load_ad_mob_banner1();

	}




	@Override
	public void onBackPressed()
	{
		Intent menu = new Intent(this, gMenuActivity.class);
		startActivity(menu);
		finish();
	}
	/**
	 * Builds the banner in code and adds it to the adlayout container; load_ad_mob_banner1 is
	 * identical except that it targets adlayout1.
	 */
	public void load_ad_mob_banner() {
		AdView adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setAdSize(AdSize.BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.admob_banner_ad_id));
		RelativeLayout AdMobLayout = (RelativeLayout) findViewById(R.id.adlayout);
		AdMobLayout.addView(adViewAdMobBanner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adRequest);
	}

	public void load_ad_mob_banner1() {
		AdView adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setAdSize(AdSize.BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.admob_banner_ad_id));
		RelativeLayout AdMobLayout = (RelativeLayout) findViewById(R.id.adlayout1);
		AdMobLayout.addView(adViewAdMobBanner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adRequest);
	}
}
