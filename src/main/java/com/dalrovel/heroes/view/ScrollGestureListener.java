/*
 * Turns a horizontal drag into at most one page change per touch. onDown cancels any running
 * scroll and arms touchActive, and the first onScroll that can move a page disarms it.
 */
package com.dalrovel.heroes.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener implements GestureDetector.OnGestureListener {

	final PagedListView scrollView;
	
	ScrollGestureListener(PagedListView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		scrollView.touchActive = true;
		scrollView.animator.resetScroll();
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean result = false;

		// keep the parent from intercepting our touch events
		scrollView.getParent().requestDisallowInterceptTouchEvent(true);

		int count = scrollView.getChildCount();

		// distanceX is positive when the finger moves left, which asks for the next page. At an
		// edge, e.g. currentPage 2 with pageCount 3 and distanceX 5, the event is ignored and
		// touchActive stays set.
		if (scrollView.touchActive) {
			if (count > 0) {
				// ignore the gesture if there is no more page to scroll to
				if ((distanceX > 0.0F && scrollView.currentPage >= (scrollView.pageCount - 1))
						|| (distanceX < 0.0F && scrollView.currentPage <= 0)) {
					return result;
				}
				if (distanceX > 0.0F) {
					scrollView.showNext();
				} else {
					scrollView.showPrevious();
				}
			}
			// Cleared even when there are no children, so an empty list takes no page turn for the
			// rest of the gesture.
			scrollView.touchActive = false;
		}
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
