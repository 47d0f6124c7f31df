// Stand-in for the devsmart HorizontalListView library view (com.devsmart.android.ui): a plain
// horizontally scrolling row holding one view per adapter item, measured and placed in its layout pass.
package com.devsmart.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** Shows an adapter's items side by side in a horizontally scrolling row. */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	/**
	 * Builds every item's view at once and ignores later adapter changes, unlike the devsmart
	 * view, which observes its adapter.
	 */
	public void setAdapter(ListAdapter adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}

	/** Measures the cells in the layout pass too, so a layout() call alone places them. */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
				Math.max(0, bottom - top - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
		super.onLayout(changed, left, top, right, bottom);
	}
}
