/*
 * Parsed reply of the hot label list: data holds tag_list. Its entries are Serializable, so a
 * label can travel in an Intent or a Bundle, while the outer types cannot.
 */
package com.jalsalia.vsmei.search.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Hot label list of the CMS (tags/getTagList): data.tag_list.
 */
public class HotKeyResult extends BaseResponse {

	/**
	 * Null when the reply has no data.
	 */
	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {

		private List<TagListEntity> tag_list;

		public List<TagListEntity> getTag_list() {
			return tag_list;
		}

		/**
		 * One label. cp_from tells the statistics where the label was tapped.
		 */
		public static class TagListEntity implements Serializable {
			/**
			 * Only id, name and attribute have getters. Weight, status and app_id can be set but
			 * cannot be read back through this class.
			 */
			private String id;
			private String name;
			private String attribute;
			private String weight;
			private String status;
			private String app_id;
			/**
			 * A public field that is left at 0 until a caller sets it; nothing in this class fills
			 * it.
			 */
			public int cp_from;

			/**
			 * The public no-argument constructor lets callers build a label by hand with the
			 * setters.
			 */
			public TagListEntity() {
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			/**
			 * "hot" or "common".
			 */
			public String getAttribute() {
				return attribute;
			}

			public void setAttribute(String attribute) {
				this.attribute = attribute;
			}

			public void setWeight(String weight) {
				this.weight = weight;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public void setApp_id(String app_id) {
				this.app_id = app_id;
			}
		}
	}
}
