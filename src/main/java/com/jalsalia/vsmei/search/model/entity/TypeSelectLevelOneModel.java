/*
 * Top node of a three-level category tree: a display name plus its list of second-level nodes.
 */
package com.jalsalia.vsmei.search.model.entity;

import java.util.ArrayList;

/**
 * 品牌列表页面列表三级分类左侧第一级级别
 * 
 */
public class TypeSelectLevelOneModel {

	public String name = null;

	public ArrayList<TypeSelectLevelTwoModel> typeSelectLevelTwoModels = new ArrayList<TypeSelectLevelTwoModel>();
}
