/*
 * Request that carries the user's new nickname, built on BaseRequest.
 */
package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

//修改用户昵称
public class EditUserNickNameRequest extends BaseRequest {
    public String nickname;
}
