/*
 * Wallet screens get their server data through these methods: base info, paged statement entries,
 * phone binding, wallet password codes, bank card binding, withdrawal, and the lookup lists used
 * when binding a card. Every public method follows the same sequence. It calls businessStart,
 * builds a request bean and adds the stored user token and secret. It then sends the request
 * through the single shared AQuery instance, as a GET with the parameters in the URL or as a POST
 * with them in a map. The asynchronous callback treats code 200 or 100200 as success, writes any
 * returned data into a singleton cache bean and calls businessSuccess; otherwise it calls
 * businessFail. Statement paging keeps its page number and hasMore flag in
 * WalletInfoItem1CacheBean, so the first-load method must run before any load-more call.
 */
package com.jalsalia.vsmei.wallet.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseRequest;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.wallet.model.cachebean.Param1CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.Param2CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.Param3CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.Param4CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.Param5CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletBankcardInfoItem1CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletBankcardInfoItem23CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfoItem1CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfoItem3CacheBean;
import com.jalsalia.vsmei.wallet.model.requestbean.Param4Request;
import com.jalsalia.vsmei.wallet.model.requestbean.Param5Request;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletBankcardInfoItem23Param;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletBankcardInfoItem3Param;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletInfo1Param;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletInfoItem1Param;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletInfoItem31Param;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletInfoItem3Param;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletInfoItem4Param;
import com.jalsalia.vsmei.wallet.model.responsebean.Param1Response;
import com.jalsalia.vsmei.wallet.model.responsebean.Param2Response;
import com.jalsalia.vsmei.wallet.model.responsebean.Param3Response;
import com.jalsalia.vsmei.wallet.model.responsebean.Param4Response;
import com.jalsalia.vsmei.wallet.model.responsebean.Param5Response;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletBankcardInfoItem1Response;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfo1Response;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoBindBankCardVerfyResponse;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoItem1Response;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoItem1ResponseData2;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoItem3Response;

import java.util.List;

public class WalletManager {
	/**
	 * Holds the one shared instance; getInstance creates it on the first call and returns the same
	 * object on every later call.
	 */
	public static WalletManager mFavorListManager = null;
	
	/**
	 * Shared by every request method in this class; the constructor creates it once from the
	 * application context.
	 */
	private AQuery aq = null;
    
    private WalletManager() {
        // The application context comes from BeautyApplication, so no Activity needs to be passed
        // in to build the shared instance.
        aq = new AQuery(com.jalsalia.vsmei.base.BeautyApplication.getAppContext());
    }

    /**
     * Lazily creates the singleton when the field is still null and otherwise returns the existing
     * instance.
     */
    public static WalletManager getInstance() {
        if (mFavorListManager == null) {
        	mFavorListManager = new WalletManager();
        }
        return mFavorListManager;
    }
    
    // 钱包 基本信息
	public synchronized void getWalletBaseInfo(final ServerController controller) {
		// Callers are notified of the start before the request is built, and each later path ends
		// in exactly one businessSuccess or businessFail call from the callback.
		controller.businessStart();
		
		WalletInfo1Param request = new WalletInfo1Param();
		// The token and secret are read from the stored access token; they are attached only when
		// the token is non-empty, and with an empty token the request is sent without credentials.
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		// One ParametersUtils built from the finished request supplies both the headers passed to
		// the callback and the query string used below, so every request field must be set before
		// this line.
		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<WalletInfo1Response> callback = new VipAjaxCallback<WalletInfo1Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, WalletInfo1Response object, AjaxStatus status) {
				// The base callback runs first, before this method checks whether the response
				// counts as a success.
				super.callback(url, object, status);
				// Success needs a parsed response, a code of 200 or 100200, and non-null data; a
				// 200 response with no data still falls through to the failure branch.
				if (object != null
						&& (object.code == 200 || object.code == 100200)
						&& object.data != null) {
					// The result is stored in the singleton cache bean, where callers read it once
					// businessSuccess fires; the cache is left unchanged on failure.
					WalletInfo1CacheBean.getInstance().wallBaseinfo = object.data;
				controller.businessSuccess();
				} else {
					// A fixed load-failure message is reported here whatever the server sent,
					// unlike the binding calls below, which forward the server's msg.
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		String url = APIConfig.GET_WALLET_BASE_INFO + mParams.getReqURL();
		// A null parameter map makes this a GET, so all parameters travel in the query string
		// built above.
		aq.ajax(url, null, WalletInfo1Response.class, callback);
	}
	
	// 钱包对账--首次加载
	public synchronized void getWalletBaseDetailInfo(ServerController controller) {
		// Resetting the shared page counter to 1 makes a first load always fetch the first page
		// and, through the false flag, replace any cached list.
		WalletInfoItem1CacheBean.getInstance().page = 1;
		getWalletDetailInfo(controller, false);
	}
	
	// 钱包对账--更多加载
	public synchronized void getWalletMoreDetailInfo(ServerController controller) {
		// No reset happens here: the request uses whatever page the previous successful response
		// advanced the counter to.
		getWalletDetailInfo(controller, true);
	}

	// 钱包对账
	private synchronized void getWalletDetailInfo(final ServerController controller, final boolean isMore) {
		// Both the first-load and load-more paths share this request code; isMore only decides
		// whether the result replaces the cached list or extends it.
		controller.businessStart();
		
		WalletInfoItem1Param request = new WalletInfoItem1Param();
		// The page sent is read from the cache bean at call time; a failed request never changes
		// it, so retrying asks for the same page.
		request.pageNo = WalletInfoItem1CacheBean.getInstance().page;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<WalletInfoItem1Response> callback = new VipAjaxCallback<WalletInfoItem1Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, WalletInfoItem1Response object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)
						&& object.data != null) {
					
					// The list size decides paging before the list is merged, for example 8
					// entries on page 1 set hasMore and move the counter to 2, while 5 entries or
					// a null list clear hasMore and keep the counter where it is.
					List<WalletInfoItem1ResponseData2> resultList = object.data.userWalletList;
					// a full page of 8 entries means more pages may follow
					if(resultList != null && resultList.size() >= 8){
						WalletInfoItem1CacheBean.getInstance().hasMore = true;
						// The counter is advanced only when a full page arrives, so if the last
						// page holds exactly 8 entries the next call returns a short page and
						// clears hasMore.
						WalletInfoItem1CacheBean.getInstance().page ++;
					}else{
						WalletInfoItem1CacheBean.getInstance().hasMore = false;
					}
					// In load-more mode, a missing cached list simply takes the new page, and a
					// null page leaves the existing list untouched.
					if(isMore){
						if(WalletInfoItem1CacheBean.getInstance().data == null){
							WalletInfoItem1CacheBean.getInstance().data = object.data.userWalletList;
						}else if(object.data.userWalletList != null){
							// addAll appends into the list object already held by the cache, which
							// on a first load is the response's own list, so that list must accept
							// additions.
							WalletInfoItem1CacheBean.getInstance().data.addAll(object.data.userWalletList);
						}
					}else{
						// A first load replaces the cached list outright, including with null when
						// the server sends no entries.
						WalletInfoItem1CacheBean.getInstance().data = object.data.userWalletList;
					}
					
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		String url = APIConfig.GET_WALLET_DETAIL + mParams.getReqURL();
		aq.ajax(url, null, WalletInfoItem1Response.class, callback);
	}
	
	// 绑定手机--获取短信验证码
	public synchronized void getBindPhoneVerfyCode(final ServerController controller, String mobile) {
		// Sends the mobile number as a GET parameter to request a binding SMS code; unlike the
		// base-info call, success here does not require non-null data.
		controller.businessStart();
		
		WalletInfoItem3Param request = new WalletInfoItem3Param();
		request.mobile = mobile;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<WalletInfoItem3Response> callback = new VipAjaxCallback<WalletInfoItem3Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, WalletInfoItem3Response object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
					
				// businessSuccess runs before the next line stores the data, so code inside
				// businessSuccess that reads WalletInfoItem3CacheBean.data still sees the earlier
				// value.
				controller.businessSuccess();
					WalletInfoItem3CacheBean.getInstance().data = object.data; 
				} else {
					// The server's msg is reported when a response was parsed; when nothing was
					// parsed, the AjaxStatus message is used instead.
					controller.businessFail(new ServerErrorResult(object != null ? object.msg : status.getMessage()));
				}
			}
		};
		String url = APIConfig.GET_WALLET_BIND_VERCODE + mParams.getReqURL();
		aq.ajax(url, null, WalletInfoItem3Response.class, callback);
	}
	
	// 绑定手机--绑定手机
	public synchronized void getBindPhone(final ServerController controller, String verifyStr, String bindMobileTokenStr) {
		controller.businessStart();
		// The verification code and bind token supplied by the caller are sent together with the
		// credentials to complete the phone binding.
		WalletInfoItem31Param request = new WalletInfoItem31Param();
		request.verify = verifyStr;
		request.bindMobileToken = bindMobileTokenStr;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult(object != null ? object.msg : status.getMessage()));
				}
			}
		};
		// This URL carries no query string because this is a POST; the parameters go in the
		// request map passed on the next line.
		String url = APIConfig.POST_WALLET_BIND_PHONE;
		aq.ajax(url, mParams.getReqMap(), BaseResponse.class, callback);
	}
	
	// 设置、修改钱包密码--获取短信验证码
	public synchronized void getSetwalletpwdVerfyCode(final ServerController controller, WalletInfoItem4Param request) {
		// The caller builds this request, and the token and secret below are written into that
		// same object, so the caller's request bean gains credential fields.
		controller.businessStart();
		int mode = request.mode;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
					
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult(object != null ? object.msg : status.getMessage()));
				}
			}
		};
		String url = APIConfig.POST_WALLET_GET_SETPASSWORD_VERIFYCODE;
		// Posted with the parameter map; success needs only a 200 or 100200 code, since no data is
		// cached for this call.
		aq.ajax(url, mParams.getReqMap(), BaseResponse.class, callback);
	}
	
	// 绑定银行卡--获取绑定银行卡基础信息
	public synchronized void getBankcardInfo(final ServerController controller) {
		controller.businessStart();
		
		// A plain BaseRequest carries nothing but the credentials, because this lookup needs no
		// other parameters.
		BaseRequest request = new BaseRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<WalletBankcardInfoItem1Response> callback = new VipAjaxCallback<WalletBankcardInfoItem1Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, WalletBankcardInfoItem1Response object, AjaxStatus status) {
				super.callback(url, object, status);
				// Success does not check data, so the cache may be set to null when the server
				// returns a success code without a body.
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
				controller.businessSuccess();
					// As with the phone code, the card info is cached after businessSuccess has
					// already returned.
					WalletBankcardInfoItem1CacheBean.getInstance().data = object.data; 
				} else if(object != null){
					controller.businessFail(new ServerErrorResult(object.msg));
				} else{
					controller.businessFail(new ServerErrorResult(status.getMessage()));
				}
			}
		};
		String url = APIConfig.GET_BANK_CARD_INFO + mParams.getReqURL();
		aq.ajax(url, null, WalletBankcardInfoItem1Response.class, callback);
	}
	
	// 绑定银行卡--获取短信验证码
	public synchronized void getBindbankcardVerfyCode(final ServerController controller) {
		controller.businessStart();
		
		// Only the credentials are sent; the cache bean stores the response under verfyData, which
		// is separate from the data field written by the phone-code call.
		BaseRequest request = new BaseRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<WalletInfoBindBankCardVerfyResponse> callback = new VipAjaxCallback<WalletInfoBindBankCardVerfyResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, WalletInfoBindBankCardVerfyResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
				controller.businessSuccess();
					WalletInfoItem3CacheBean.getInstance().verfyData = object.data; 
				} else {
					controller.businessFail(new ServerErrorResult(object != null ? object.msg : status.getMessage()));
				}
			}
		};
		String url = APIConfig.GET_SEND_BIND_CARD_VERIFY_CODE + mParams.getReqURL();
		aq.ajax(url, null, WalletInfoBindBankCardVerfyResponse.class, callback);
	}
	
	// 绑定银行卡--绑定银行卡
	public synchronized void getBindbankcard(final ServerController controller, WalletBankcardInfoItem23CacheBean paramCacheBean) {
		controller.businessStart();
		// Nine fields are copied one by one from the caller's cache bean into a new request; a
		// field added to either bean must also be copied here to be sent.
		WalletBankcardInfoItem23Param request = new WalletBankcardInfoItem23Param();
		
		request.provinceCode = paramCacheBean.provinceCode;
		request.cityCode = paramCacheBean.cityCode;
		request.bankCode = paramCacheBean.bankCode;
		request.verifyCode = paramCacheBean.verifyCode;
		request.verifyToken = paramCacheBean.verifyToken;
		request.bankSn = paramCacheBean.bankSn;
		request.userName = paramCacheBean.userName;
		request.cardNum = paramCacheBean.cardNum;
		request.bankName = paramCacheBean.bankName;
		
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult(object != null ? object.msg : status.getMessage()));
				}
			}
		};
		String url = APIConfig.POST_BIND_BANK_CARD;
		// Posted with the parameter map, and the response is checked only for its code.
		aq.ajax(url, mParams.getReqMap(), BaseResponse.class, callback);
	}
	
	// 提现申请
	public synchronized void getWithDraw(final ServerController controller, WalletBankcardInfoItem3Param request) {
		// As with the password-code call, the caller's request object is reused and gains the
		// credential fields.
		controller.businessStart();
		
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
					
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult(object != null ? object.msg : status.getMessage()));
				}
			}
		};
		String url = APIConfig.POST_WITHDRAW_APPLY;
		// The withdrawal is posted with the parameter map; on failure the server's msg, or else
		// the status message, is passed on.
		aq.ajax(url, mParams.getReqMap(), BaseResponse.class, callback);
	}
	
	// 绑定银行卡 参数之Param1
	public synchronized void getBindbankParam1(final ServerController controller) {
		// Fetches the first binding lookup list; unlike Param2 to Param5, a success code with null
		// data still counts as success and clears the cache.
		controller.businessStart();
		
		BaseRequest request = new BaseRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<Param1Response> callback = new VipAjaxCallback<Param1Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, Param1Response object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)) {
				Param1CacheBean.getInstance().data = object.data;
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		String url = APIConfig.GET_CANDIDATE_USER_NAME + mParams.getReqURL();
		aq.ajax(url, null, Param1Response.class, callback);
	}
	
	// 绑定银行卡 参数之Param2
	public synchronized void getBindbankParam2(final ServerController controller) {
		// The bank list is fetched by GET, and success needs non-null data before it overwrites
		// the cache.
		controller.businessStart();
		
		BaseRequest request = new BaseRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<Param2Response> callback = new VipAjaxCallback<Param2Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, Param2Response object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)
						&& object.data != null) {
				Param2CacheBean.getInstance().data = object.data;
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		String url = APIConfig.GET_BANK_LIST + mParams.getReqURL();
		aq.ajax(url, null, Param2Response.class, callback);
	}
	
	// 绑定银行卡 参数之Param3
	public synchronized void getBindbankParam3(final ServerController controller) {
		// The area list is fetched by GET, and failures report only the fixed load-failure
		// message.
		controller.businessStart();
		
		BaseRequest request = new BaseRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<Param3Response> callback = new VipAjaxCallback<Param3Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, Param3Response object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)
						&& object.data != null) {
				Param3CacheBean.getInstance().data = object.data;
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		String url = APIConfig.GET_AREA_LIST + mParams.getReqURL();
		aq.ajax(url, null, Param3Response.class, callback);
	}
	
	// 绑定银行卡 参数之Param4
	public synchronized void getBindbankParam4(final ServerController controller, String areaCode) {
		controller.businessStart();
		
		Param4Request request = new Param4Request();
		// The area code chosen by the caller selects which city list the server returns.
		request.areaCode = areaCode;
		
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<Param4Response> callback = new VipAjaxCallback<Param4Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, Param4Response object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)
						&& object.data != null) {
				Param4CacheBean.getInstance().data = object.data;
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		String url = APIConfig.GET_CITY_LIST + mParams.getReqURL();
		aq.ajax(url, null, Param4Response.class, callback);
	}
	
	// 绑定银行卡 参数之Param5
	public synchronized void getBindbankParam5(final ServerController controller, String bankCode, String cityCode) {
		// The branch list depends on both the bank code and the city code, so a caller normally
		// picks both before making this request.
		controller.businessStart();
		Param5Request request = new Param5Request();
		request.bankCode = bankCode;
		request.cityCode = cityCode;
		
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<Param5Response> callback = new VipAjaxCallback<Param5Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, Param5Response object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null
						&& (object.code == 200 || object.code == 100200)
						&& object.data != null) {
				Param5CacheBean.getInstance().data = object.data;
				controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		String url = APIConfig.GET_BRANCH_BANK_LIST + mParams.getReqURL();
		// Sent by GET like the other lookup lists; its result is stored in Param5CacheBean only
		// when data is present.
		aq.ajax(url, null, Param5Response.class, callback);
	}
}
