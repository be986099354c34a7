/*
 * Stand-in for Google Mobile Ads' banner view (not served on Maven Central): a plain View that
 * takes the ad unit, size and requests the project sends it and never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		// Can be set repeatedly here; Google Mobile Ads throws on a second set.
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/** No ad is ever served: the request is taken and the view stays empty. */
	public void loadAd(AdRequest request) {
	}
}
