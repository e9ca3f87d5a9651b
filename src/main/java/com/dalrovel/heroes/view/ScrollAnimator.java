/*
 * Animates a page change in PagedListView by running a Scroller frame by frame on the view's
 * message queue. Each frame shifts every child by the change since the last frame, and the view
 * snaps into place when the scroll ends or the adapter is empty.
 */
package com.dalrovel.heroes.view;

import android.widget.Scroller;

final class ScrollAnimator implements Runnable {

	private Scroller scroller;
	final PagedListView scrollView;
	private int lastScrollX;
	
	public ScrollAnimator(PagedListView scrollView) {
		this.scrollView = scrollView;
		scroller = new Scroller(scrollView.getContext());
	}

	public final void resetScroll() {
		scrollView.detachAllViewsFromParent();
		scrollView.snapTo(scrollView.currentPage * scrollView.pageWidth, scrollView.pageWidth);
		scrollView.removeCallbacks(this);
		scroller.forceFinished(true);
		scrollView.onScrollEnd();
	}

	/**
	 * An offset of 0 does nothing; otherwise the scroll runs from 0 to -offset, e.g. 300 moves the
	 * children 300 pixels left over scrollDuration.
	 */
	public final void startScroll(int offset) {
		if (offset != 0) {
			scrollView.removeCallbacks(this);
			this.lastScrollX = 0;
			this.scroller.startScroll(0, 0, -offset, 0, scrollView.scrollDuration);
			scrollView.post(this);
		}
	}

	@Override
	public final void run() {
		boolean needsScroll;

		if (scrollView.adapter.getCount() == 0)
			resetScroll();
		else {
			Scroller scroller = this.scroller;
			needsScroll = scroller.computeScrollOffset();
			int currentX = scroller.getCurrX();
			int dx = currentX - this.lastScrollX;
			int count = scrollView.getChildCount();

			if (count > 0 && dx != 0) {
				// positive is true when children move left, e.g. currX going from -40 to -100
				// gives dx -60.
				boolean positive = dx < 0;

				for (int i = count - 1; i >= 0; i--) {
					scrollView.getChildAt(i).offsetLeftAndRight(dx);
				}

				scrollView.onScroll(positive);
				scrollView.loadListener.onLoadStart();
				scrollView.invalidate();
			}
			if (needsScroll) {
				this.lastScrollX = currentX;
				scrollView.post(this);
			} else {
				this.resetScroll();
			}
		}
	}
}
