/*
 * Response listing news types as NewsTypItem entries; data starts as an empty list.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;
import com.jalsalia.vsmei.circle.model.bean.NewsTypItem;

import java.util.ArrayList;

public class NewsTypeResponse extends CircleBaseResponse {
    public ArrayList<NewsTypItem> data = new ArrayList<NewsTypItem>();
}
