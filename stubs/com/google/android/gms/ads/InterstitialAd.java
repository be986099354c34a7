/*
 * Stand-in for Google Mobile Ads' full-screen ad (not served on Maven Central): it keeps its ad
 * unit and listener, takes load requests and never has an ad loaded, so isLoaded stays false.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		// Can be set repeatedly here; Google Mobile Ads throws on a second set.
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** No ad is ever served. */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** Showing works only with an ad loaded, which never happens here. */
	public void show() {
	}
}
