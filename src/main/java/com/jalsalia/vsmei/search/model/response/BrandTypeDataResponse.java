/*
 * Response shape for the category hierarchy call: a list of top-level categories, each with
 * second-level children that in turn hold third-level children. The levels share most fields but
 * type some differently. The top level keeps mapping and both parent-id fields as strings. The two
 * lower levels hold mapping as a list of filter and source-category pairs, the major parent id as
 * an int and the other parent ids as an untyped list.
 */
package com.jalsalia.vsmei.search.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

public class BrandTypeDataResponse extends BaseResponse {

	public List<DataEntity> data;

	public static class DataEntity {
		public String description;
		public int categoryId;
		public String type;
		public String image;
		public int hierarchyId;
		public String attributes;
		public String foreignname;
		public String name;
		public int lastUpdateTime;
		public String flags;
		public String keywords;
		public String englishname;
		public String relatedCategories;
		public String salveParentCategoryids;
		/**
		 * Only the top and second levels hold children as a typed list of the next level.
		 */
		public List<Level2ChildrenEntity> children;
		public String majorParentCategoryid;
		public String mapping;
	}

	public static class Level2ChildrenEntity {
		public String description;
		public int categoryId;
		public String type;
		public String image;
		public int hierarchyId;
		public String attributes;
		public String foreignname;
		public String name;
		public int lastUpdateTime;
		public String flags;
		public String keywords;
		public String englishname;
		public String relatedCategories;
		public List<?> salveParentCategoryids;
		public List<Level3ChildrenEntity> children;
		public int majorParentCategoryid;
		public List<MappingEntity> mapping;
	}

	public static class Level3ChildrenEntity {
		public String description;
		public int categoryId;
		public String type;
		/**
		 * Children is a String here, not a list, so third-level entries are parsed as leaves.
		 */
		public String children;
		public String image;
		public int hierarchyId;
		public String attributes;
		public String foreignname;
		public String name;
		public int lastUpdateTime;
		public String flags;
		public String keywords;
		public String englishname;
		public String relatedCategories;
		public List<?> salveParentCategoryids;
		public int majorParentCategoryid;
		public List<MappingEntity> mapping;
	}

	public static class MappingEntity {
		public String filter;
		/**
		 * The category this mapping points at; its own mapping and children are plain strings, so
		 * nesting stops here.
		 */
		public SourcecategoryEntity sourcecategory;
	}

	public static class SourcecategoryEntity {
		public String description;
		public int categoryId;
		public String type;
		public String children;
		public String image;
		public int hierarchyId;
		public String attributes;
		public String foreignname;
		public String name;
		public int lastUpdateTime;
		public String flags;
		public String keywords;
		public String englishname;
		public String relatedCategories;
		public List<?> salveParentCategoryids;
		public int majorParentCategoryid;
		public String mapping;
	}
}
