/*
 * Request body for the hot keyword tag list. The constructor points the inherited cmsUrl at the
 * tag list path, and the nested data object carries tag type and paging, defaulting to hot tags
 * from offset 0, 20 at a time.
 */
package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class HotKeyListParam extends NewCmsBaseRequestModel {

	/*
	{"data":{"tagType":"hot","offset":0,"limit":20}}
	 */

	public DataEntity data = new DataEntity();

	public HotKeyListParam() {
		cmsUrl = "tags/getTagList/3";
	}

	public static class DataEntity {

		/** tagType	是	String	标签类型标签类型（!hot:推荐标签;hot:热门标签;ishot：热卖标签 ; 为空时返回所有） */
		public String tagType = "hot";

		/** 请求页面开始的记录数；默认为0； */
		public int offset = 0;

		/** 请求页面返回记录数量；默认为20； */
		public int limit = 20;
	}
}
