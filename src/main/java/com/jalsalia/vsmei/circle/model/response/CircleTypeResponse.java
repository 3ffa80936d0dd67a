/*
 * Response listing circle types as CircleTypItem entries; data starts as an empty list rather than
 * null.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;
import com.jalsalia.vsmei.circle.model.bean.CircleTypItem;

import java.util.ArrayList;

public class CircleTypeResponse extends CircleBaseResponse {
    public ArrayList<CircleTypItem> data = new ArrayList<CircleTypItem>();
}
