// Stand-in for the Appnext ad SDK: the callback an interstitial calls when it has no ad to show.
package com.appnext.core.callbacks;

public interface OnAdError {
	void adError(String error);
}
