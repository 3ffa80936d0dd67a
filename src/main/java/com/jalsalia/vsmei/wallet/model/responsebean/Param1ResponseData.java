/*
 * Plain holder for a list of strings and a separate default string.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import java.util.List;

public class Param1ResponseData {
    public List<String> users;  //用户权限名字列表
    public String defaultUser;  //默认选择权限
}
