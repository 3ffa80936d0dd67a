package com.synerel.sdk.cart;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.DeviceUuidFactory;

/**
 * 不经常变化的数据
 *         
 */
public class CartConfig {

	/**
	 * 是否为海淘商品添加过渡提示文字
	 */
	public static boolean haiTaoTransEnabled = true;

	/**
	 * 加入购物车时，检测定制标记
	 * 需要定制cartNumMax时使用
	 * 不用定制时，不用修改此字段
	 */
	public static String unionMark = "";

	/**
	 * true    失败时调用CartSupport.showLoadErrorView()回调业务处理
	 * false   默认处理：
	 * 当获取购物车失败时，提醒用户点击屏幕，进行重试
	 */
	public static boolean useLoadFailView = false;
	
	/**
	 * 默认不记录上次输入号码
	 */
	public static boolean rememberLastInputPhoneNumber = false;

	/**
	 * 默认设置地址数是5,当超过这个数时,不能下单
	 */
	public static int maxAddressCount = 5;

	/**
	 * 是否使用Fragment阻塞UI模式(通过onPreActe,onPostExec回调),
	 * 设为false,则变为非阻塞模式,业务方要自己处理loading界面的问题
	 */
	public static boolean useBlockUIProgress = true;

	/**
	 * 是否使用加购验证码
	 */
	public static boolean useAddToCartCaptcha = false;

	/**
	 * 加购验证码的marsCid
	 */
	public static String addToCartCaptchaMarsCid = new DeviceUuidFactory(BaseApplication.getAppContext()).getDeviceUuid();

	/**
	 * 是否采用购物车剩余一倍报警的接口
	 */
	public static boolean useCartAlarm = true;
	
	/**
	 * 为应对 不同定制线路的 加购客户端限制最多件数剩余提醒功能, 而定义的 最大件数_通用——统称(这个值应该从服务端获得)
	 */
	int cartNumMax_normal;
	/**
	 * 为应对 不同定制线路的 加购客户端限制最多件数剩余提醒功能, 而定义的 最大件数_临时增加的
	 */
	int cartNumMax_tmp;


	/** 重新拉取数据间隔 时间(ms) */
	long refreshTime;
	/** 提醒 时间(ms) */
	long notifyTime;
	/** 展示时间(ms) */
	long showTime;
	/** 购物车 组接口返回的show字段为1 时,返回的库存小于 showMaxNum 时，进行展示, 设为0表示任何库存都不展示**/
	int showMaxNum;

	/** 库存为0启动倒计时的 秒数 **/
	long stockTime;
}
