package com.dalrovel.base;

import org.json.JSONObject;

/**
 * Receives a server reply on the main thread: its status and JSON body. With no reply the status
 * is 0 and the body null.
 */
public abstract class HttpCallback {
	public int statusCode;
	public JSONObject response;

	public abstract void onResponse();
}
