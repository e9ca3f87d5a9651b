package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.openfeint.R;

/**
 * Wraps a PagedListView built from the two arrow buttons inside the social_scroll_view layout;
 * the paging and adapter calls below are forwarded to it unchanged.
 */
public final class SocialScrollView extends RelativeLayout {

	public PagedListView scrollView;
	FrameLayout listContainer;
	
	public SocialScrollView(ImageView prevButton, ImageView nextButton) {
		super(prevButton.getContext());
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view (third argument true) is what lets findViewById below find the
		// inflated children.
		inflater.inflate(R.layout.social_scroll_view, this, true);
		
		listContainer = (FrameLayout)findViewById(R.id.scroll_view_list);
		
		scrollView = DialogUtil.createScrollView(prevButton, nextButton);
		listContainer.addView(scrollView);
	}

	public final void scrollToPrevious() {
		scrollView.showNext();
	}

	public final void setAdapter(ListAdapter friendAdapter) {
		scrollView.setAdapter(friendAdapter);
	}

	public final void scrollToNext() {
		scrollView.showPrevious();
	}
}
