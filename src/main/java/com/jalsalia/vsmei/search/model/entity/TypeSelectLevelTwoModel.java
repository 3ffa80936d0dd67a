/*
 * Middle node of the category tree: a name and id plus the list of leaf nodes beneath it, which
 * starts empty.
 */
package com.jalsalia.vsmei.search.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeSelectLevelTwoModel implements Serializable {

	public String name = null;

	public int id = 0;

	public ArrayList<TypeSelectLevelThreeModel> typeSelectLevelThreeModels = new ArrayList<TypeSelectLevelThreeModel>();
}
