/*
 * Stand-in for Google Mobile Ads' banner sizes (not served on Maven Central).
 */
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * No width or height here; Google Mobile Ads' LARGE_BANNER is 320x100.
	 */
	public static final AdSize LARGE_BANNER = new AdSize();

	private AdSize() {
	}
}
