package com.lanvadex.msdk.http;

import java.util.HashMap;

// The form fields of a request; it is itself the map that is posted.
public class RequestParams extends HashMap<String, String> {
	public void put(String key, int value) {
		put(key, String.valueOf(value));
	}
}
