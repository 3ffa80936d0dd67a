/*
 * Serializable brand record with public fields: ids and names, an image, a discount, PMSModel
 * entries and SupplierModel entries. The sale window is held as long values, and a boolean flag is
 * included.
 */
package com.jalsalia.vsmei.sale.model;

import com.jalsalia.vsmei.sale.model.response.SupplierModel;

import java.io.Serializable;
import java.util.List;

public class WMBrand implements Serializable{
	/**
	 * Same fixed ID as ProductInfo; pinning it keeps previously serialized brands readable after
	 * compatible field changes.
	 */
	private static final long serialVersionUID = -7521273711733598835L;
	public String bid;
	public String name;
	public String brandImage;
	public String agio;
	public List<PMSModel> pmsList;
	public List<SupplierModel> superScriptList;
	public long sellTimeFrom;
	public long sellTimeTo;
    public String brandStoreSn;
	public boolean hiTao;
}
