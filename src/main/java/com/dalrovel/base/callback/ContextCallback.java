package com.dalrovel.base.callback;

import android.content.Context;

/**
 * A request bound to a context that carries no data. onComplete runs on the main thread when the
 * request ends, whatever its result.
 */
public abstract class ContextCallback {
	protected final Context context;

	public ContextCallback(Context context) {
		this.context = context;
	}

	public abstract void onComplete();
}
