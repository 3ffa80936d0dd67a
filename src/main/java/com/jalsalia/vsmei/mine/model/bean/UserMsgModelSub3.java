/*
 * Extra article data made of two promotion strings, both null unless set.
 */
package com.jalsalia.vsmei.mine.model.bean;

import java.io.Serializable;

public class UserMsgModelSub3  implements Serializable{
    public String weimei_promote_start;
    public String weimei_promote_start_url;
}
