/*
 * Full-screen dialog showing one offer. The constructor inflates the layout and fills the go
 * button, name and price from the offer. It shares one AdClickListener among the go button, image
 * and close button, then posts the image load and shows the dialog. Back closes it; other keys go
 * to the default handling.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.ClickListener;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

public final class TapjoyAdView extends RelativeLayout {

	com.tapjoy.p offer;
	Button goButton;
	ImageView closeButton;
	
	ImageView gameImage;
	TextView gameNameView;
	TextView gamePriceView;
	
	/**
	 * Posted to the main handler, so the bitmap load runs on that handler's thread through
	 * AdImageLoader, not inside the constructor.
	 */
	Runnable imageLoader = new AdImageLoader(this);

	public TapjoyAdView(Context context, com.tapjoy.p offer) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tapjoy_guanggao_view, this, true);
		setClickable(true);
		
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		this.offer = offer;
		
		// find child views
		closeButton = (ImageView)findViewById(R.id.close_btn);
		goButton = (Button) findViewById(R.id.go_btn);
		
		// The typeface is created from assets on each construction and applied only to the go
		// button.
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/856-CAI978.ttf");
		goButton.setTypeface(typeface);
		goButton.setText(String.valueOf(offer.e));
		
		gameNameView = (TextView)findViewById(R.id.game_name);
		gameNameView.setText(offer.c);
		
		gamePriceView = (TextView)findViewById(R.id.game_price);
		gamePriceView.setText(offer.a);
		
		gameImage = (ImageView)findViewById(R.id.game_img);
		
		// bind events
		ClickListener clickListener = new AdClickListener(this);
		
		goButton.setOnClickListener(clickListener);
		gameImage.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		
		// Posted with gameImage already found, since AdImageLoader sets its bitmap.
		MainActivity.instance.handler.post(imageLoader);
		DialogUtil.showDialog(this);
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtil.closeView(this);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
