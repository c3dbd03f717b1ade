// Stand-in for the StartApp ad SDK: the ad service is not served here, and no call shows anything.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Activity activity, String developerId, String appId) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}
}
