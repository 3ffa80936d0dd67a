package com.synerel.sdk.warehouse.modle;

/**
 * One delivery region: a province, the warehouse that serves it and the area it is listed under.
 */
public class HouseResult {

	/** Warehouse key, e.g. "VIP_NH". */
	public String warehouse;
	private String province_id;
	public String province_name;
	/** A name to match in a located province name, when the province name alone does not. */
	private String short_name;
	/** The area the region is listed under, e.g. "华南". */
	private String area_name;

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
}
