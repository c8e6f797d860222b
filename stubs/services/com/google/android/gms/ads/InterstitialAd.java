// Stand-in for the ad SDK, which can't be had here: a full-screen ad whose showing is logged;
// nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i("Ads", "interstitial unit " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial loaded blank");
	}

	public void show() {
		Log.i("Ads", "interstitial shown");
	}
}
