/*
 * Keeps the ordered list of 30 slide drawable ids that the viewer pages through, plus static state
 * the activities share: one interstitial ad, screen dimensions used for percentage sizing, the
 * page count and a shared instance. An instance holds nothing until getImageIds fills its array
 * and list. The interstitial is created by loadInterstitialAd and then shown or reloaded by
 * showInterstitial.
 */
package com.dratara.maps.voice.navigation.apps;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Utils {
	private int[] pageno;
	ArrayList<Integer> imageIds = new ArrayList<Integer>();
	private Context _context;
	int[] ids;
    /**
     * Fixed count used to build the page list labels; it is not derived from ids, though both are
     * 30 here.
     */
    static int totalPages=30;

	public static Utils util = new Utils();
	static public Utils getUtil(){
		return util;
	}
	
	// constructor
	public Utils(Context context){
		this._context = context;
	}
	
	public Utils() {
	}

	public ArrayList<Integer> getImageIds(){

		// getImageIds fills ids, so getTotalNoOfPages and any direct read of ids need it called
		// first on the same instance.
		ids = new int[]{ R.drawable.sliding1,R.drawable.sliding2,R.drawable.sliding3,R.drawable.sliding4,R.drawable.sliding5,R.drawable.sliding6
				,R.drawable.sliding7,R.drawable.sliding8,R.drawable.sliding9,R.drawable.sliding10,R.drawable.sliding11,R.drawable.sliding12,
				R.drawable.sliding13,R.drawable.sliding14,R.drawable.sliding15,R.drawable.sliding16,R.drawable.sliding17,R.drawable.sliding18,
				R.drawable.sliding19,R.drawable.sliding20,R.drawable.sliding21,R.drawable.sliding22,R.drawable.sliding23,R.drawable.sliding24,
				R.drawable.sliding25,R.drawable.sliding26,R.drawable.sliding27,R.drawable.sliding28,R.drawable.sliding29,R.drawable.sliding30};

		// Each call appends to imageIds without clearing it, so a second call on one instance
		// leaves 60 entries while ids stays at 30.
		for( int i=0;i<ids.length;i++) {
			imageIds.add(ids[i]);
		}

		return imageIds;
	}

	static public void loadInterstitialAd(Context ctx) {
        adMobInterstitial = new InterstitialAd(ctx);
        adMobInterstitial.setAdUnitId(ctx
                .getString(R.string.admob_intertitial_ad_id));

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        adMobInterstitial.loadAd(adRequest);

    }

    public static InterstitialAd adMobInterstitial;
    // Device Screen Size
    static int screenWidth, screenHeight;

    /**
     * Does nothing while adMobInterstitial is null, so loadInterstitialAd must have run once
     * first. A shown ad is followed at once by a fresh load, and an ad that is not ready just
     * restarts loading.
     */
    static public void showInterstitial(Context mContext) {
        if (adMobInterstitial != null) {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
                Utils.loadInterstitialAd(mContext);
            } else {
                Utils.loadInterstitialAd(mContext);

            }
        }
    }

	/**
	 * i is zero-based into the list built by getImageIds.
	 */
	public int getCurrentImage(int i) {
		return imageIds.get(i);
	}

	public int getTotalNoOfPages() {
		return ids.length;
	}

}
