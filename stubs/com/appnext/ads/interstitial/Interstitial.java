// Stand-in for the Appnext ad SDK: reaches no ad service; an ad shown is one log line.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.appnext.core.callbacks.OnAdError;

public class Interstitial {
	private boolean loaded;
	private OnAdError onAdError;

	public Interstitial(Context context, String placementId) {
	}

	public void loadAd() {
		loaded = true;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void showAd() {
		if (loaded) Log.i("Appnext", "interstitial shown");
		else if (onAdError != null) onAdError.adError("no ad loaded");
		loaded = false;
	}

	public void setOnAdErrorCallback(OnAdError onAdError) {
		this.onAdError = onAdError;
	}
}
