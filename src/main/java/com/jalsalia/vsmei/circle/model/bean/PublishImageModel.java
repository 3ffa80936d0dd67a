/*
 * Serializable state of one image being published: local and source paths, a description, cover
 * and upload flags, and the URL the server returns.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.io.Serializable;

public class PublishImageModel implements Serializable {

    //图片的本地地址，可能  需要做一个名字,可压缩后新的图片地址
    public String imgPath = "";
    public String imgSrcPath = "";//原图路径
    public String imgDesc = "";

    public boolean isCover = false;//是否是封面

    public boolean isUploadSuccess = false;//是否上传成功，默认认为没有


    //服务器返回的
    public String imgUrl = "";
}
