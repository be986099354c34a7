/*
 * Stand-in for Google Mobile Ads' listener (not served on Maven Central); subclasses override
 * what they need.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
