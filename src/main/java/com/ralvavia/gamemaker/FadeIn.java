/*
 * Supplies an 800 ms alpha animation, from fully transparent to opaque, for callers to start on a
 * view.
 */
package com.ralvavia.gamemaker;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade-in used on buttons and counters that appear.
 */
public class FadeIn {

	/**
	 * A new animation on each call, so views animating at the same time don't share one.
	 */
	public static Animation anim() {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(800);
		return animation;
	}
}
