package com.dalrovel.base.request;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request bound to a context. onResponse runs on the main thread, only for a 200 reply with a
 * JSON body.
 */
public abstract class ContextRequest {
	protected final Context context;
	public JSONObject response;

	public ContextRequest(Context context) {
		this.context = context;
	}

	public abstract void onResponse();
}
