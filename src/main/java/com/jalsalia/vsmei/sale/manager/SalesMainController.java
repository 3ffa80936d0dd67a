/*
 * Builds the ordered section list for the sales page by chaining ad-zone requests, starting each
 * one only from the previous request's success or failure callback, then appends circle
 * special-list items and hands the list to the caller. requestSalesData resets the shared lists
 * and totalCount and starts the chain at the top ads. Each set* method turns one response into
 * SalesAdapterDataItem entries typed for SalesMainAdapter and raises totalCount. The controller is
 * a lazily created singleton, so every load writes into the same instance's lists. onSuccess
 * receives adapterDataItems itself.
 */
package com.jalsalia.vsmei.sale.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.synerel.sdk.api.VipAPICallback;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleSpectialListCacheBean;
import com.jalsalia.vsmei.sale.adapter.SalesMainAdapter;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.SalesAdapterDataItem;
import com.jalsalia.vsmei.sale.model.WMBrand;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SalesMainController {

	/**
	 * Only the circle-list stage calls it: on success, on failure, and on an empty list.
	 */
	private VipAPICallback mainCallback;
	/**
	 * Created on the first getMainController call and reused afterwards.
	 */
	static SalesMainController salesMainController;
	
	/**
	 * Holds the enameType of the current load and is also forwarded to requestCircleSpecialDatas.
	 * When it is null or empty, a successful perfect_5 response leads to the single ads before the
	 * circle list. Otherwise single ads are skipped on that path.
	 */
	private String isLoadAllData = null;//是否存在此字段
	public List<SalesAdapterDataItem> adapterDataItems = new ArrayList<SalesAdapterDataItem>();
	public List<SalesADDataItem> fourADDataItem = new ArrayList<SalesADDataItem>();
	/**
	 * Collects items from two zones into one 2_1 section. setThreeADData2_1_1 fills it, and
	 * setThreeADData2_1_2 trims or pads it before appending the second zone's items.
	 */
	public List<SalesADDataItem> threeADDataItem2_1 = new ArrayList<SalesADDataItem>();
	private List<WMBrand> brandDatas = new ArrayList<WMBrand>();
	/**
	 * Counts one per added section, one per single ad, plus the circle cache's own totalCount.
	 */
	public int totalCount = 0;
	private Activity act = null;
	private SalesMainController() {
		
	}
	
	public static SalesMainController getMainController() {
		if (salesMainController == null) {
			salesMainController = new SalesMainController();
		}
		return salesMainController;
	}

	/*
	 * enameType 为空时先拉取单个广告位，再拉取圈子专题列表
	 */
	public void requestSalesData(VipAPICallback callback, Activity activity, String enameType) {
		this.isLoadAllData = enameType;
		act = activity;
		mainCallback = callback;
		// Everything is reset before the chain starts, so counts and lists reflect only this load.
		totalCount = 0;
		adapterDataItems.clear();
		brandDatas.clear();
		fourADDataItem.clear();
		threeADDataItem2_1.clear();
		
		// Chain order: top ads, module jump, 2_1_1, 2_1_2, perfect 1 to 5, optionally single ads,
		// then the circle list.
		requestTopADDatas();
	}
	
	protected void requestTopADDatas() {
		SalesManager.getInstance().requestTopADDatas(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				// requestADData only calls requestSuccess with a non-null ADDataResult whose data
				// is non-null, so this cast gets a populated result.
				setTopADData((ADDataResult)object);
				requestModuleJumpADDatas();
			}

			@Override
			public void requestFailed(Object object) {
				// A failed zone still advances the chain, so the page loads even when one ad slot
				// is missing.
				requestModuleJumpADDatas();
			}
		});
	}
	
	private void requestModuleJumpADDatas() {
		SalesManager.getInstance().requestModuleJumpADDatas(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				setModuleJumpAdData((ADDataResult)object);
				requestThreeADData2_1_1();
			}

			@Override
			public void requestFailed(Object object) {
				requestThreeADData2_1_1();
			}
		});
	}
	
	
	/**
	 * Appends a TYPE_NATIVE_TAGS section after whatever the earlier stages added. Empty data adds
	 * nothing and leaves totalCount unchanged.
	 */
	private void setModuleJumpAdData(ADDataResult object) {
		if (object.data != null && object.data.size() > 0) {
			SalesAdapterDataItem halfADItem = new SalesAdapterDataItem();
			halfADItem.setType(SalesMainAdapter.TYPE_NATIVE_TAGS);
			halfADItem.setData(object.data);
			adapterDataItems.add(halfADItem);
			totalCount++;
		}
	}
	
	protected void requestThreeADData2_1_1() {
		SalesManager.getInstance().requestThreeADDatas_2_1_1(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setThreeADData2_1_1(dataResult);
				requestThreeADData2_1_2();
			}

			@Override
			public void requestFailed(Object object) {
				requestThreeADData2_1_2();
			}
		});
	}
	
	protected void requestThreeADData2_1_2() {
		SalesManager.getInstance().requestThreeADDatas_2_1_2(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setThreeADData2_1_2(dataResult);
				requestPerfect_1();
			}

			@Override
			public void requestFailed(Object object) {
				requestPerfect_1();
			}
		});
	}

	protected void requestPerfect_1() {
		SalesManager.getInstance().requestPerfect_1(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setPerfectAdDatas(dataResult);
				requestPerfect_2();
			}
			
			@Override
			public void requestFailed(Object object) {
				requestPerfect_2();
			}
		});
	}

	protected void requestPerfect_2() {
		SalesManager.getInstance().requestPerfect_2(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setPerfectAdDatas(dataResult);
				requestPerfect_3();
			}
			
			@Override
			public void requestFailed(Object object) {
				requestPerfect_3();
			}
		});
	}

	protected void requestPerfect_3() {
		SalesManager.getInstance().requestPerfect_3(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setPerfectAdDatas(dataResult);
				requestPerfect_4();
			}
			
			@Override
			public void requestFailed(Object object) {
				requestPerfect_4();
			}
		});
	}

	protected void requestPerfect_4() {
		SalesManager.getInstance().requestPerfect_4(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setPerfectAdDatas(dataResult);
				requestPerfect_5();
			}
			
			@Override
			public void requestFailed(Object object) {
				requestPerfect_5();
			}
		});
	}

	protected void requestPerfect_5() {
		SalesManager.getInstance().requestPerfect_5(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setPerfectAdDatas(dataResult);
				// The perfect_5 success path is the only place isLoadAllData decides whether
				// single ads are fetched.
				if(TextUtils.isEmpty(isLoadAllData)){//没有这个标签时先拉取单个广告位
					requestSingleADDatas();
				}else{
					requestCircleSpecialList();
				}
			}
			
			@Override
			public void requestFailed(Object object) {
				// On failure, single ads are requested whatever isLoadAllData holds.
				requestSingleADDatas();
			}
		});
	}
	
	/**
	 * Shared by all five perfect zones. Each non-empty response becomes its own
	 * TYPE_PERFECT_PRODUCT section, in zone order 1 to 5.
	 */
	private void setPerfectAdDatas(ADDataResult dataResult) {
		if (dataResult.data != null && dataResult.data.size() > 0) {
			SalesAdapterDataItem item = new SalesAdapterDataItem();
			item.setType(SalesMainAdapter.TYPE_PERFECT_PRODUCT);
			item.setData(dataResult.data);
			adapterDataItems.add(item);
			totalCount++;
		}
	}

	protected void requestSingleADDatas() {
		SalesManager.getInstance().requestSingleADDatas(new SalesManager.SalesRequestResultCallBack() {
			
			@Override
			public void requestSuccess(Object object) {
				ADDataResult dataResult = (ADDataResult)object;
				setSingleADDatas(dataResult);
				requestCircleSpecialList();
			}

			@Override
			public void requestFailed(Object object) {
				requestCircleSpecialList();
			}
		});
	}

	protected void requestCircleSpecialList() {
		// On success the items are read from the CircleSpectialListCacheBean singleton, not from a
		// response argument.
		ServerController controller = new ServerController(act).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				CircleSpectialListCacheBean mCacheBean = CircleSpectialListCacheBean.getInstance();
				setNewsDatas(mCacheBean);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				// On failure the sections collected so far are delivered without circle items.
				if (mainCallback != null) {
					mainCallback.onSuccess(adapterDataItems);
				}
			}
		});
		// The ServerController carries the success and failure handlers above.
		SalesManager.getInstance().requestCircleSpecialDatas(act, controller, isLoadAllData);
	}

	public void requestSectionData() {

	}

	// 添加一个无数据的模块跳转广告位
	private void set3Tags() {
		SalesAdapterDataItem halfADItem = new SalesAdapterDataItem();
		halfADItem.setType(SalesMainAdapter.TYPE_NATIVE_TAGS);
		adapterDataItems.add(halfADItem);
		totalCount++;
	}

	// 设置顶部标签广告位
	private void setTopADData(ADDataResult dataResult) {
		if (dataResult.data != null && dataResult.data.size() > 0) {
			SalesAdapterDataItem halfADItem = new SalesAdapterDataItem();
			halfADItem.setType(SalesMainAdapter.TYPE_AD_CYCLE);
			halfADItem.setData(dataResult.data);
			// Inserted at index 0 so the carousel section is first. In a fresh load the list is
			// still empty at this stage.
			adapterDataItems.add(0, halfADItem);
			totalCount++;
		}

	}

	/**
	 * Only buffers the items. The section itself is created in setThreeADData2_1_2, so these items
	 * appear only if the second zone returns data.
	 */
	private void setThreeADData2_1_1(ADDataResult dataResult) {
		if (dataResult.data != null && dataResult.data.size() > 0) {
			threeADDataItem2_1.addAll(dataResult.data);
		}
	}

	private void setThreeADData2_1_2(ADDataResult dataResult) {
		if (dataResult.data != null && dataResult.data.size() > 0) {
			// Normalises the buffer before appending. Size 0 gets one empty placeholder, size 1 is
			// kept, and larger sizes keep only indices 0 and 1. For example, 4 buffered items
			// minus indices 3 and 2 gives 2, and 2 more from this zone makes 4.
			if (threeADDataItem2_1.size() != 1) {
				if (threeADDataItem2_1.size() == 0) {
					SalesADDataItem item = new SalesADDataItem();
					// The empty placeholder fills the first slot when the first zone returned
					// nothing.
					item.imgFullPath = "";
					item.url = "";
					threeADDataItem2_1.add(item);
				} else {
					int size = threeADDataItem2_1.size();
					for (int i = size - 1; i > 1; i--) {
						threeADDataItem2_1.remove(i);
					}
				}
			}
			threeADDataItem2_1.addAll(dataResult.data);
			SalesAdapterDataItem halfADItem = new SalesAdapterDataItem();
			halfADItem.setType(SalesMainAdapter.TYPE_AD_OPERATION_2_1);
			// The buffer list itself is handed to the section's setData.
			halfADItem.setData(threeADDataItem2_1);
			adapterDataItems.add(halfADItem);
			totalCount++;
		}
	}

	private void setSingleADDatas(ADDataResult dataResult) {
		if (dataResult.data != null && dataResult.data.size() > 0) {
			List<SalesADDataItem> singleADDatas = dataResult.data;
			int pos = 0;
			for (SalesADDataItem adItem : singleADDatas) {
				SalesAdapterDataItem item = new SalesAdapterDataItem();
				item.setType(SalesMainAdapter.TYPE_AD_SINGLE);
				// Each single ad becomes a separate section with position 0, 1, 2 and so on, in
				// response order.
				item.position = pos++;//单个广告给与不同位置
				item.setData(adItem);
				adapterDataItems.add(item);
			}
			// Three single ads add 3 to totalCount, one per section.
			totalCount += singleADDatas.size();
		}
	}

	private void setNewsDatas(CircleSpectialListCacheBean mCacheBean) {
		if (mCacheBean != null) {
			ArrayList<CircleListItemModel> newList = mCacheBean.listitems;
			// A null or empty circle list still delivers the sections collected so far, then
			// stops.
			if (newList == null || newList.size() < 1) {
				if (mainCallback != null) {
					mainCallback.onSuccess(adapterDataItems);
				}
				return;
			}
			// Adds the cache's reported totalCount, which is not necessarily newList.size().
			totalCount += mCacheBean.totalCount;
			Iterator<CircleListItemModel> iterator = newList.iterator();
			while (iterator.hasNext()) {
				CircleListItemModel cirBean = iterator.next();
				SalesAdapterDataItem item = new SalesAdapterDataItem();
				item.setType(SalesMainAdapter.TYPE_NEWS_WW);
				item.setData(cirBean);
				adapterDataItems.add(item);
			}
			if (mainCallback != null) {
				mainCallback.onSuccess(adapterDataItems);
			}
		}
	}
}
