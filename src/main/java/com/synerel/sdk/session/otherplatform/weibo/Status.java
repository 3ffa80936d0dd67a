package com.synerel.sdk.session.otherplatform.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博, as the OpenAPI answers a post.
 */
public class Status {

    public String created_at;
    public String id;
    public String text;

    /**
     * Null when the string is no JSON object.
     */
    public static Status parse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Status status = new Status();
            status.created_at = jsonObject.optString("created_at");
            status.id = jsonObject.optString("id");
            status.text = jsonObject.optString("text");
            return status;
        } catch (JSONException e) {
            return null;
        }
    }
}
