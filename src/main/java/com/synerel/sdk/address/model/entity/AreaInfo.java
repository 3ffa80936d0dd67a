/*
 * A plain serializable pair of an area's id and its display name.
 */
package com.synerel.sdk.address.model.entity;

import java.io.Serializable;

/**
 * 一个地区（省、市、区县或街道）
 */
public class AreaInfo implements Serializable {

	public String areaId;

	public String areaName;
}
