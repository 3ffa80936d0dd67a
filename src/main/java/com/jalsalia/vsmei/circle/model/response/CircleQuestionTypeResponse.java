/*
 * Response for the question-type request. Its data list starts empty instead of null, so callers
 * can iterate it even when nothing is filled in.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionTypItem;

import java.util.ArrayList;

public class CircleQuestionTypeResponse extends CircleBaseResponse {
    public ArrayList<CircleQuestionTypItem> data = new ArrayList<CircleQuestionTypItem>();
}
