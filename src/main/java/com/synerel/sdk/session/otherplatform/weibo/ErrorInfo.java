package com.synerel.sdk.session.otherplatform.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博OpenAPI错误信息, parsed from the error body of a failed call.
 */
public class ErrorInfo {

    public String error;
    public String error_code;
    public String request;

    /**
     * A body that is no JSON object gives an ErrorInfo whose error is the body itself.
     */
    public static ErrorInfo parse(String jsonString) {
        ErrorInfo errorInfo = new ErrorInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            errorInfo.error = jsonObject.optString("error");
            errorInfo.error_code = jsonObject.optString("error_code");
            errorInfo.request = jsonObject.optString("request");
        } catch (JSONException e) {
            errorInfo.error = jsonString;
        } catch (NullPointerException e) {
            errorInfo.error = jsonString;
        }
        return errorInfo;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code + ", request: " + request;
    }
}
