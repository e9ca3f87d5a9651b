package com.dalrovel.herofight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that stops on whole pages (a page is the view's width); a fling turns
 * the page, a resize keeps the page shown, and the first layout shows the first page.
 */
public class PagingScrollView extends HorizontalScrollView {

	boolean flungLeft, flungRight;
	int pendingIndex = -1;

	private final GestureDetector detector;

	public PagingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new FlingListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		if (ev.getAction() != MotionEvent.ACTION_UP) {
			return super.onTouchEvent(ev);
		}
		super.onTouchEvent(ev);
		int page = getScrollX() / getWidth();
		if (flungLeft || !flungRight && getScrollX() % getWidth() > getWidth() / 2) {
			page++;
		}
		flungLeft = flungRight = false;
		scrollToIndex(page, true);
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (oldw > 0) {
			pendingIndex = getScrollX() / oldw;
			post(new ScrollSettleRunnable(this));
		} else {
			post(new ScrollToTopRunnable(this));
		}
	}

	void scrollToIndex(int index, boolean smooth) {
		scrollToOffset(index * getWidth(), smooth);
	}

	void scrollToOffset(int offset, boolean smooth) {
		if (smooth) {
			smoothScrollTo(offset, 0);
		} else {
			scrollTo(offset, 0);
		}
	}
}
