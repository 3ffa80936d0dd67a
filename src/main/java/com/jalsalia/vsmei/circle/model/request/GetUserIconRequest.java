/*
 * Request for the user's avatar at a given width and height.
 */
package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

//获取用户头像
public class GetUserIconRequest extends BaseRequest {
    public int width;
    public int height;
}
