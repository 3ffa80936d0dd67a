package com.jalsalia.vsmei.base.model;

import java.io.Serializable;

/**
 * One row of a coupon list: data is the coupon (or, for a section header, the item holding the
 * section title); type 0 usable, 1 unusable, 2 section header; uiStatus 0 selectable, 1 selected,
 * 2 blocked.
 */
public class VoucherInfoBundle implements Serializable {

	private static final long serialVersionUID = 1L;

	public Object data;
	public int type;
	public int uiStatus;
	private boolean selected;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
