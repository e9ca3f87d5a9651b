package com.dalrovel.heroes.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

/**
 * Paged list: the adapter's items stand PAGE_SIZE side by side, one page at a time. showNext and
 * showPrevious slide the items with ScrollAnimator, and a drag does the same through
 * ScrollGestureListener. The two arrows are shown only where there is a page to go to; their click
 * listeners belong to the dialog.
 */
public class PagedListView extends ViewGroup implements ListLoadListener {

	static final int PAGE_SIZE = 3;

	public int currentPage;
	public int pageWidth;
	public int pageCount;
	public int scrollDuration = 300;
	public ListAdapter adapter;
	public ListLoadListener loadListener = this;
	public boolean touchActive;
	final ScrollAnimator animator = new ScrollAnimator(this);
	final GestureDetector gestureDetector;
	final ImageView prevButton;
	final ImageView nextButton;
	/** Item views by position, built on first show. */
	View[] itemViews;

	public PagedListView(ImageView prevButton, ImageView nextButton) {
		super(prevButton.getContext());
		this.prevButton = prevButton;
		this.nextButton = nextButton;
		gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		itemViews = new View[adapter.getCount()];
		pageCount = (adapter.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
		currentPage = 0;
		animator.resetScroll();
	}

	public void showNext() {
		if (currentPage < pageCount - 1) {
			addPage(currentPage + 1, pageWidth);
			currentPage++;
			animator.startScroll(pageWidth);
		}
	}

	public void showPrevious() {
		if (currentPage > 0) {
			addPage(currentPage - 1, -pageWidth);
			currentPage--;
			animator.startScroll(-pageWidth);
		}
	}

	/**
	 * Adds the items of the page at scroll position x again, after detachAllViewsFromParent.
	 */
	void snapTo(int x, int width) {
		addPage(width > 0 ? x / width : 0, 0);
	}

	private void addPage(int page, int left) {
		int itemWidth = pageWidth / PAGE_SIZE;
		for (int i = page * PAGE_SIZE; i < Math.min(adapter.getCount(), (page + 1) * PAGE_SIZE); i++) {
			if (itemViews[i] == null) {
				itemViews[i] = adapter.getView(i, null, this);
			}
			View item = itemViews[i];
			addViewInLayout(item, -1, new LayoutParams(itemWidth, getHeight()), true);
			item.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			int itemLeft = left + (i % PAGE_SIZE) * itemWidth;
			item.layout(itemLeft, 0, itemLeft + itemWidth, getHeight());
		}
	}

	/**
	 * Takes the items off (they stay in itemViews) so that snapTo can put the current page back.
	 */
	@Override
	public void detachAllViewsFromParent() {
		removeAllViewsInLayout();
	}

	/**
	 * Called on every frame of a slide. Both pages are added before it starts, so it adds nothing.
	 */
	void onScroll(boolean positive) {
	}

	void onScrollEnd() {
		loadListener.onLoadEnd();
	}

	/**
	 * The arrows are hidden while a page slides.
	 */
	@Override
	public void onLoadStart() {
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadEnd() {
		prevButton.setVisibility(currentPage > 0 ? View.VISIBLE : View.INVISIBLE);
		nextButton.setVisibility(currentPage < pageCount - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onLoadFailed() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Another list of the same dialog may have set the shared arrows.
		onLoadEnd();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		pageWidth = r - l;
		if (adapter != null) {
			animator.resetScroll();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
