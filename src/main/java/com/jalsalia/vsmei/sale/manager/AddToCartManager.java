/*
 * Adds a product to the cart, sending the user through login first when no session exists. Each
 * public entry checks Session.isLogin(). When logged out, it starts the normal login flow with a
 * callback that checks login again before adding, so leaving login without signing in adds
 * nothing. The private task methods build a ServerController that shows progress, attach result
 * handlers, and pass the request to the shared CartManager instance. On success, the plain path
 * sends broadcasts and a toast, while the ForHaitao path adds nothing beyond the base handling;
 * both toast the server error on failure.
 */
package com.jalsalia.vsmei.sale.manager;

import android.app.Activity;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.cart.controller.CartManager;

/**
 * 加入购物车,通过商品gid加入购物车。
 * 
 */
public class AddToCartManager {

	/**
	 * 加入购物车(通过productId)
	 * 
	 * 
	 * @param context
	 * @param gid
	 *            productId
	 */
	public static void addToCart(final Activity context, final String gid, final String page_from,
			final long sizeid) {

		// 未登录加入购物车，需要先登录
		if (!Session.isLogin()) {
			// 跳转登录界面
			SessionCallback mAddToCartCallback = new SessionCallback() {

				@Override
				public void callback(UserEntity userEntity) {
					// The login callback may run after a cancelled or failed login, so the add
					// happens only if a session now exists.
					if (Session.isLogin()) {
						addToCartTask(gid, context, page_from, sizeid);
					}
				}
			};
			Session.startNormalLogin(context, mAddToCartCallback);
		} else {
			addToCartTask(gid, context, page_from, sizeid);
		}
	}

	/**
	 * Result handlers are set on the controller before the request goes to CartManager, so the
	 * outcome of this add reaches them.
	 */
	private static void addToCartTask(String gid, final Activity context,
			String page_from, long sizeid) {
		CartManager cartManager = CartManager.getsInstance();
		ServerController serverController = new ServerController(context);
		serverController.setbShowProcess(true);
		DefaultServerInterface defaultServerInterface = new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();

				// 成功后广播
				LocalBroadcasts.sendLocalBroadcast("cart_add_success");
				LocalBroadcasts
						.sendLocalBroadcast(CartActionConstants.CART_REFRESH);

				ToastManager.show(context,
						context.getString(R.string.add_to_cart_success));
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				// Shows the error text carried by the server failure result.
				ToastManager.show(context, data.errorStr);
			}
		};
		// Must come before addToCartWithGoodsId, otherwise the request would start without these
		// handlers attached.
		serverController.setCallBackInterface(defaultServerInterface);
		cartManager.addToCartWithGoodsId(context, serverController,
				gid, sizeid);
	}
	
	/**
	 * 加入购物车（特供海淘）
	 * @param context
	 * @param gid
	 * @param goodsNum  购买数量
	 */
	public static void addToCartForHaitao(final Activity context, final String gid, final int goodsNum,
			final long sizeid) {
		// 未登录加入购物车，需要先登录
		if (!Session.isLogin()) {
			// 跳转登录界面
			SessionCallback mAddToCartCallback = new SessionCallback() {

				@Override
				public void callback(UserEntity userEntity) {
					if (Session.isLogin()) {
						addToCartTaskForHaitao(gid, context, goodsNum, sizeid);
					}
				}
			};
			Session.startNormalLogin(context, mAddToCartCallback);
		} else {
			addToCartTaskForHaitao(gid, context, goodsNum, sizeid);
		}
	}
	
	/**
	 * Follows the same flow as addToCartTask but also passes a purchase quantity to the ForHaitao
	 * cart method; success adds no broadcast or toast of its own.
	 */
	private static void addToCartTaskForHaitao(String gid, final Activity context, int goodsNum,
			long sizeid) {
		CartManager cartManager = CartManager.getsInstance();
		ServerController serverController = new ServerController(context);
		serverController.setbShowProcess(true);
		DefaultServerInterface defaultServerInterface = new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastManager.show(context, data.errorStr);
			}
		};
		serverController.setCallBackInterface(defaultServerInterface);
		cartManager.addToCartWithGoodsIdForHaitao(context, serverController,
				gid, goodsNum, sizeid);
	}
}
