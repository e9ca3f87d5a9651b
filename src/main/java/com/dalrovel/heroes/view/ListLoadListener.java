/*
 * Callbacks for the start, end and failure of a list load.
 */
package com.dalrovel.heroes.view;

public interface ListLoadListener {

	void onLoadStart();
	void onLoadEnd();
	void onLoadFailed();
}
