// Stand-in for the StartApp ad SDK: reaches no ad service; an ad shown is one log line.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
		Log.i("StartApp", "interstitial shown");
	}

	public void onBackPressed() {
		Log.i("StartApp", "back ad shown");
	}
}
