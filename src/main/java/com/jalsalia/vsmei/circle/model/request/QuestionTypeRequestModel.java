/*
 * Request for question types, with type fixed to "wenwenType".
 */
package com.jalsalia.vsmei.circle.model.request;

public class QuestionTypeRequestModel {

    public String type = "wenwenType";

}
