/*
 * A LinearLayout that starts GONE and slides vertically by its own height. animateOpen shows the
 * panel and slides it up into place. animateClose slides it down and hides it when the slide ends,
 * while close hides it at once. Each call sets mExpanded first, so isOpened reports the target
 * state even mid-animation.
 */
package com.sysaza.tree.android.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/** A panel of buttons sliding up over the screen: closed (hidden) at first, opened and closed by code. */
public class MultiDirectionSlidingDrawer extends LinearLayout {
	private boolean mExpanded = false;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public boolean isOpened() {
		return mExpanded;
	}

	public void animateOpen() {
		mExpanded = true;
		setVisibility(VISIBLE);
		// Y runs from 1 to 0 in units of the panel's own height, so it starts one full height
		// below its place.
		startAnimation(slide(1f, 0f));
	}

	/** Slides the panel out; it is closed at once and hidden when the slide ends. */
	public void animateClose() {
		mExpanded = false;
		Animation out = slide(0f, 1f);
		out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// If an open starts during the slide, mExpanded is true again and the panel is not
				// hidden under it.
				if (!mExpanded) {
					setVisibility(GONE);
				}
			}
		});
		startAnimation(out);
	}

	public void close() {
		mExpanded = false;
		// Clearing the animation first stops a running slide from moving the panel after it is
		// hidden.
		clearAnimation();
		setVisibility(GONE);
	}

	private Animation slide(float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		// Both directions take 250 ms.
		animation.setDuration(250);
		return animation;
	}
}
