package com.synerel.sdk.api;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.synerel.sdk.base.LocalBroadcasts;

import java.util.Map;

/**
 * AQuery callback of the SDK and the app: sends the signed headers, parses the answer into the
 * result class with Gson and, when the server refuses the user's token, sends the local broadcast
 * "api_token_error" that the session controller turns into a logout.
 */
public class VipAjaxCallback<T> extends AjaxCallback<T> {

	/** Business code of an answer to a request whose user token the server no longer knows. */
	private static final int TOKEN_ERROR_CODE = 90003;

	private static final Gson GSON = new Gson();

	private static final Transformer GSON_TRANSFORMER = new Transformer() {
		@Override
		public <R> R transform(String url, Class<R> type, String encoding, byte[] data, AjaxStatus status) {
			if (data == null || data.length == 0) {
				return null;
			}
			try {
				String json = new String(data, encoding == null ? "UTF-8" : encoding);
				JsonElement tree = JsonParser.parseString(json);
				if (tree.isJsonObject() && tree.getAsJsonObject().has("code")
						&& tree.getAsJsonObject().get("code").getAsInt() == TOKEN_ERROR_CODE) {
					LocalBroadcasts.sendLocalBroadcast("api_token_error");
				}
				return GSON.fromJson(tree, type);
			} catch (Exception e) {
				status.code(-104).message(e.getMessage());
				return null;
			}
		}
	};

	public VipAjaxCallback(Map<String, String> headers) {
		transformer(GSON_TRANSFORMER);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				header(header.getKey(), header.getValue());
			}
		}
	}

	@Override
	public void callback(String url, T object, AjaxStatus status) {
		super.callback(url, object, status);
	}
}
