/*
 * Category name and sub-category id of a CMS list entry, both defaulting to empty.
 */
package com.jalsalia.vsmei.circle.model.response;

public class NewCmsListBaseResponseModelDataSub2 {
    public String categoryName = "";
    public String subCateId = "";
}
