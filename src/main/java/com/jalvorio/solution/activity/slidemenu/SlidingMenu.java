/*
 * Lays a menu view under a content view in one FrameLayout and slides the content sideways to
 * reveal the menu. Showing the menu moves the content right by the full width less the behind
 * offset, so a strip of the offset's width stays on screen. dispatchDraw then paints the shadow
 * drawable just left of that strip and dims the strip by the fade degree. onInterceptTouchEvent
 * and onTouchEvent share mDownX and mTaken through takes(): a tap on the strip, or a long enough
 * rightward swipe, is claimed and toggles the menu on release. Until setMenu and setContent are
 * called, toggling only flips the flag and redraws.
 */
package com.jalvorio.solution.activity.slidemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a menu view behind the content view: showing the menu slides the content right, leaving a
 * strip of it (the behind offset) visible, shadowed on its edge and dimmed by the fade degree.
 */
public class SlidingMenu extends FrameLayout {
	/* Touch modes of the content: swipe from the left margin, from anywhere, or not at all. */
	private static final int TOUCHMODE_MARGIN = 0;
	/**
	 * takes() tests only for these two values, so any other mode value lets an opening swipe start
	 * anywhere on the content.
	 */
	private static final int TOUCHMODE_NONE = 2;

	private View mMenu;
	private View mContent;
	private boolean mMenuShowing = false;
	/**
	 * Pixel width of the content strip left visible while the menu shows. It is also the menu's
	 * right margin, so the menu ends where the strip begins.
	 */
	private int mBehindOffset = 0;
	private int mShadowWidth = 0;
	private Drawable mShadow;
	private float mFadeDegree = 0;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	/**
	 * X of the ACTION_DOWN that may start an opening swipe, or -1 when the current gesture cannot
	 * open the menu.
	 */
	private float mDownX = -1;
	/**
	 * Whether the current gesture is claimed. It is reset on each ACTION_DOWN and cleared again
	 * just before the toggle on ACTION_UP.
	 */
	private boolean mTaken = false;
	private final int mTouchSlop;

	public SlidingMenu(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	void setMenu(View menu) {
		mMenu = menu;
		// The menu stays GONE while hidden, so it neither draws nor receives touches under the
		// content.
		mMenu.setVisibility(mMenuShowing ? VISIBLE : GONE);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.rightMargin = mBehindOffset;
		// Index 0 puts the menu first in drawing order, under the content, whichever of the two is
		// set first.
		addView(mMenu, 0, params);
	}

	void setContent(View content) {
		if (mContent != null) {
			removeView(mContent);
		}
		mContent = content;
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		if (mMenu != null) {
			((LayoutParams) mMenu.getLayoutParams()).rightMargin = mBehindOffset;
			mMenu.requestLayout();
		}
		placeContent();
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
		invalidate();
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	/** Shows the menu when the content is showing, else the content. */
	public void toggle() {
		mMenuShowing = !mMenuShowing;
		if (mMenu != null) {
			mMenu.setVisibility(mMenuShowing ? VISIBLE : GONE);
		}
		placeContent();
	}

	private void placeContent() {
		if (mContent != null) {
			// Example: on a layout 480 px wide with a 60 px offset, the content moves 420 px right
			// and its left 60 px stay visible at x 420..480.
			mContent.setTranslationX(mMenuShowing ? getWidth() - mBehindOffset : 0);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// getWidth() is 0 before the first layout, so the translation is recomputed once the real
		// size is known and whenever it changes.
		placeContent();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children draw first, so the shadow and the dimming land on top of the content.
		super.dispatchDraw(canvas);
		if (mMenuShowing && mContent != null) {
			// The content's current left edge, which is also where the visible strip begins.
			int left = (int) mContent.getTranslationX();
			if (mShadow != null) {
				// The shadow fills mShadowWidth pixels to the left of the content's edge, over the
				// menu side.
				mShadow.setBounds(left - mShadowWidth, 0, left, getHeight());
				mShadow.draw(canvas);
			}
			canvas.save();
			canvas.clipRect(left, 0, getWidth(), getHeight());
			// The fade degree scales black's alpha: for example, 0.5 gives (int) 127.5 = 127.
			canvas.drawColor(Color.argb((int) (mFadeDegree * 255), 0, 0, 0));
			canvas.restore();
		}
	}

	/**
	 * While the menu shows, a touch on the content strip is taken to close the menu; while the
	 * content shows, a rightward swipe the touch mode allows (margin mode: starting within the
	 * offset's width of the left edge) is taken to open it.
	 */
	private boolean takes(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// With the menu open, a down on the visible strip (x at or beyond width minus offset)
			// is claimed at once, so lifting there closes the menu.
			mTaken = mMenuShowing && ev.getX() >= getWidth() - mBehindOffset;
			boolean swipe = !mMenuShowing && mTouchModeAbove != TOUCHMODE_NONE
					&& (mTouchModeAbove != TOUCHMODE_MARGIN || ev.getX() <= mBehindOffset);
			// Records the down only when a swipe could open the menu here. In margin mode this
			// means x is within the offset's width of the left edge.
			mDownX = swipe ? ev.getX() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownX >= 0
				&& ev.getX() - mDownX > mTouchSlop) {
			// A move more than the touch slop to the right of the recorded down claims the
			// gesture. Leftward or smaller moves leave it unclaimed.
			mTaken = true;
		}
		return mTaken;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes the rest of the gesture from the content's children, so later
		// events arrive at onTouchEvent.
		return takes(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		takes(ev);
		// Only the ACTION_UP of a claimed gesture toggles. mTaken is cleared first so the next
		// gesture starts unclaimed.
		if (ev.getAction() == MotionEvent.ACTION_UP && mTaken) {
			mTaken = false;
			toggle();
		}
		// Keeps receiving the gesture while it is claimed or could still become a swipe. Returning
		// false drops the rest of it.
		return mTaken || mDownX >= 0;
	}
}
