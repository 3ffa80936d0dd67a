/*
 * One article entry with a timestamp, cover image and optional extra data.
 */
package com.jalsalia.vsmei.mine.model.bean;

import java.io.Serializable;

public class UserMsgModelSub2  implements Serializable{
    public long system_time;
    public String coverImage;
    public UserMsgModelSub3 extData;
}
