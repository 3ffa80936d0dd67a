/*
 * Leaf node of the three-level category tree, holding a display name, numeric id, request id and
 * show/hide flag.
 */
package com.jalsalia.vsmei.search.model.entity;

import java.io.Serializable;

/**
 * 品牌列表页面列表三级分类左侧第中级级别
 * 
 */
public class TypeSelectLevelThreeModel implements Serializable {

	public String idForRequest = null;

	public String name = null;

	/** 1为展开，0为隐藏 */
	public int type = 1;

	public int id = 0;
}
