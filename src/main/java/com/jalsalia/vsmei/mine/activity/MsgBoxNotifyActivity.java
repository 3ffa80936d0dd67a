/*
 * Lists the user's notification messages of the kind named by requestAction, which defaults to
 * "comment". UserMsgManager requests fill the shared UserMsgCacheBean singleton, and each success
 * callback redraws from that cache through setMessageData rather than from callback data. The
 * first load drives the full-screen LoadingLayout and then marks the messages as read.
 * Pull-to-refresh reloads and load-more appends through the XListView. Tapping an item that is not
 * feedback opens its post in CircleWebViewActivity. The title bar right button toggles the adapter
 * between normal and edit mode, and the adapter calls deleteMsg, which removes an entry only after
 * the server succeeds.
 */
package com.jalsalia.vsmei.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.CircleDetailManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.adapter.MsgNotifyAdapter;
import com.jalsalia.vsmei.mine.listener.DeleteMsgListener;
import com.jalsalia.vsmei.mine.manager.UserMsgManager;
import com.jalsalia.vsmei.mine.model.bean.UserMsgActionDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgCacheBean;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgPostDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;

public class MsgBoxNotifyActivity extends BaseActivity implements View.OnClickListener, ISDKTitleBar,
		DeleteMsgListener, XListView.IXListViewListener {

	protected SDKTitleBar titleBar;
	private XListView listView;

	private LoadingLayout loadingLayout;
	private MsgNotifyAdapter adapter;
	private EditText editComment;
	private SimpleDraweeView iconView; // 用户头像
	private View editCommentLaout; // 编辑框布局
	private Button setnCommmentBtn; // 发送评论按钮
	private UserMsgManager userMsgManager;
	/**
	 * Sent with every list, load-more and mark-read request, so all of them target the same
	 * message kind.
	 */
	protected String requestAction = "comment";
	/**
	 * Toggled only by onRightClicked; the adapter is given the same value so its rows match the
	 * title bar label.
	 */
	private MyStarActivity.StatusList status = MyStarActivity.StatusList.NORMAL; // 默认非编辑状态
	/**
	 * The value -1 means no reply target, and requestSendComment returns without sending while it
	 * holds -1.
	 */
	private int currentReplyIndex = -1;
	/**
	 * Decides how failures are shown: the full-screen error with retry before the first success, a
	 * toast afterwards.
	 */
	private boolean isFirstRequest = true;
	private LinearLayout msg_input_box;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle extraBundle = getIntent().getExtras();
		String type = null;
		if (extraBundle != null) {
			type = extraBundle.getString("requestAction");
		}
		// Falls back to "comment" when there are no extras or the key is absent.
		if (type == null) {
			type = "comment";
		}
		requestAction = type;
		setContentView(R.layout.activity_msgbox_reply);
		userMsgManager = UserMsgManager.getInstance();
		initView();

		CpPage page = new CpPage(CpConfig.page_prefix + "notice" );
		CpPage.enter(page);
	}

	private void initView() {
		msg_input_box = (LinearLayout) findViewById(R.id.msg_input_box);
		// The reply input box starts hidden.
		msg_input_box.setVisibility(View.GONE);
		titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
		listView = (XListView) findViewById(R.id.msg_reply_list);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadinglayout);

		editComment = (EditText) findViewById(R.id.edit_comment);
		iconView = (SimpleDraweeView) findViewById(R.id.userimgurl);
		editCommentLaout = findViewById(R.id.msg_input_layout);
		setnCommmentBtn = (Button) findViewById(R.id.send_comment_btn);

		titleBar.setSDKTitlebarListener(this);
		listView.setXListViewListener(this);
		setnCommmentBtn.setOnClickListener(this);
		titleBar.setTitle(getResources().getString(R.string.msg_box_notify_title));
		loadingLayout.setRefreshClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestNotifyData();
			}
		});
		// The spinner is shown here before the first request; requestNotifyData also starts it
		// while isFirstRequest is true.
		loadingLayout.onLoadingStart();
		requestNotifyData();
		// 设置登陆用户头像
		setLoginUserIcon();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include header rows, so they are shifted to list indexes; with one
				// header, tapping position 3 gives index 2.
				int index = position - listView.getHeaderViewsCount();
				// The index is checked against the adapter count but read from the cache list,
				// which works because setMessageData hands the adapter that same list.
				if (checkValid(index)) {
					UserMsgModel bean = UserMsgCacheBean.getInstance().userMsgList.get(index);
					if (!bean.getAction().equals("feedback")) {
						// 跳转到帖子的详情
						Intent intent = new Intent(MsgBoxNotifyActivity.this, CircleWebViewActivity.class);
						// 构建bean
						CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
						String postDetailStr = bean.getPost_detail();
						// If parsing post_detail returns null, the head image URL stays unset and
						// navigation still proceeds.
						UserMsgPostDetailModel coverimgmodel = (UserMsgPostDetailModel) JsonUtils.parseJson2Obj(
								postDetailStr, UserMsgPostDetailModel.class);
						if (coverimgmodel != null) {
							circleDetailCacheBean.headImgUrl = coverimgmodel.getCover_image();
						}

						// Only the first article supplies system time, promotion start image and
						// start time; with no articles these fields keep their defaults.
						if (bean.posts_ext.article_list != null && bean.posts_ext.article_list.size() > 0) {
							circleDetailCacheBean.system_time = bean.posts_ext.article_list.get(0).system_time;
							circleDetailCacheBean.activityStartImg = bean.posts_ext.article_list.get(0).extData.weimei_promote_start_url;
							circleDetailCacheBean.activityStartTime = DateUtil.getTimeStampSertime(bean.posts_ext.article_list.get(0).extData.weimei_promote_start);
						}
						
						// The post id must be a decimal integer string, otherwise Integer.parseInt
						// throws.
						circleDetailCacheBean.postId = Integer.parseInt(bean.getPost_id());
						// For post id 42 this yields API_ROOT + "/out/d/3/42".
						circleDetailCacheBean.url = com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/out/d/3/" + bean.getPost_id();
						circleDetailCacheBean.typeName = "article";
						circleDetailCacheBean.page_origin = 8;
						circleDetailCacheBean.pageTypeForStatistics = "information";
						ActivityExchangeController.goActivity(MsgBoxNotifyActivity.this, CircleWebViewActivity.class,
								circleDetailCacheBean);
					}
				}
			}
		});
	}

	private boolean checkValid(int i) {
		// This returns false before the adapter exists or while it is empty. Otherwise indexes 0
		// to count-1 are valid, so with 5 items -1 and 5 fail and 4 passes.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		int count = adapter.getCount();
		boolean valid = false;
		if (i > -1 && i < count) {
			valid = true;
		}
		return valid;
	}

	/**
	 * 请求被赞或者评论的信息
	 */
	private void requestNotifyData() {
		if (isFirstRequest) {
			loadingLayout.onLoadingStart();
		}
		// The results are not passed to the callback; setMessageData reads them from
		// UserMsgCacheBean.
		userMsgManager.getUserMsgList(new DefaultServerInterface() {
			@Override
			public void businessStart() {
				super.businessStart();
			}

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				isFirstRequest = false;
				setMessageData();
				// Only a successful first-page load marks the messages as read; load-more does
				// not.
				readActionMsg();
				loadingLayout.onLoadingFinish();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				// On failure the edit button is hidden and the list's refresh and load-more
				// indicators are stopped before the error is shown.
				titleBar.setRightVisibility(View.GONE);
				listView.stopLoadMore();
				listView.stopRefresh();
				if (isFirstRequest) {
					// The retry click set in initView calls requestNotifyData again.
					loadingLayout.onLoadFail(data.code, data.errorStr);
				} else {
					ToastUtils.showToast(data.errorStr);
				}
			}
		}, requestAction);
	}

	/**
	 * 加载更多
	 */
	private void requestMoreData() {
		userMsgManager.getUserMsgMoreList(new DefaultServerInterface() {
			@Override
			public void businessStart() {
				super.businessStart();
			}

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// The list is redrawn from the cache; hasMore there controls whether further pages
				// can be pulled.
				setMessageData();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				listView.stopLoadMore();
				listView.stopRefresh();
				ToastUtils.showToast(data.errorStr);
			}
		}, requestAction);
	}

	/***
	 * 设置消息数据
	 */
	private void setMessageData() {
		// The adapter is created once and reused, so edit status and the delete listener survive
		// refreshes.
		if (adapter == null) {
			adapter = new MsgNotifyAdapter(this, requestAction);
			adapter.setDeleteMsgListener(this);
		}
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		}
		// Both indicators are stopped on every redraw, whichever request triggered it.
		listView.stopLoadMore();
		listView.stopRefresh();
		// Pull-to-load is enabled only while the cache reports more pages.
		if (UserMsgCacheBean.getInstance().hasMore) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}

		// When the list is empty, the no-data screen is shown with the retry button hidden and the
		// empty-notify text. The views are looked up by id, so the null checks keep a missing view
		// from crashing.
		if (UserMsgCacheBean.getInstance().userMsgList.size() == 0) {
			loadingLayout.showNoDataError();
			titleBar.setRightVisibility(View.GONE);
			TextView emptyTxt = (TextView) findViewById(R.id.error_text);
			Button emptyBtn = (Button) findViewById(R.id.error_btn);
			if (emptyBtn != null) {
				emptyBtn.setVisibility(View.GONE);
			}
			if (emptyTxt != null) {
				emptyTxt.setText(R.string.msg_empty_notify);
			}
		} else {
			// 数据大于0
			titleBar.setRightVisibility(View.VISIBLE);
			adapter.setData(UserMsgCacheBean.getInstance().userMsgList);
		}
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		finish();

	}

	@Override
	public void onRightClicked() {

		// The scroll state is saved before the mode change and restored after it, so the list does
		// not jump when rows redraw.
		Parcelable state = listView.onSaveInstanceState();
		if (status == MyStarActivity.StatusList.NORMAL) {
			// 批量编辑状态
			titleBar.setRight(R.string.finish_action, -1, -1);
			adapter.setStatus(MyStarActivity.StatusList.EDIT);
			// 批量编辑状态
			status = MyStarActivity.StatusList.EDIT;
		} else if (status == MyStarActivity.StatusList.EDIT) {
			// 非批量编辑状态
			titleBar.setRight(R.string.edit_action, -1, -1);
			adapter.setStatus(MyStarActivity.StatusList.NORMAL);
			// 非批量编辑状态
			status = MyStarActivity.StatusList.NORMAL;
		}
		listView.onRestoreInstanceState(state);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_comment_btn:
			// 回复按钮点击事件
			if ((editComment.getText()) == null || TextUtils.isEmpty(editComment.getText().toString().trim())) {
				// 提示输入回复内容
				ToastManager.show(MsgBoxNotifyActivity.this, "不能为空");
				break;
			}
			requestSendComment();
			break;
		default:
			break;

		}
	}

	/**
	 * 发送评论
	 */
	private void requestSendComment() {
		// Nothing is sent without a reply target, an adapter and a non-null cached message at that
		// index.
		if (currentReplyIndex == -1 || adapter == null
				|| UserMsgCacheBean.getInstance().userMsgList.get(currentReplyIndex) == null) {
			return;
		}
		UserMsgModel bean = UserMsgCacheBean.getInstance().userMsgList.get(currentReplyIndex);
		// For post id 42 the event payload is {"page_origin": "1" ,"information_id": "42"}.
		CpEvent.trig(CpConfig.event_prefix + "reply", "{\"page_origin\": \"1\" ,\"information_id\": \"" + bean.getPost_id() + "\"}");
		CircleDetailManager.getInstance().postContent(MsgBoxNotifyActivity.this, createCircleDetailCacheBean(bean),
				new ServerController(MsgBoxNotifyActivity.this) {

					@Override
					public void businessStart() {
						super.businessStart();
					}

					@Override
					public void businessSuccess() {
						super.businessSuccess();
					}

					@Override
					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);
					}
				});
	}

	/**
	 * 创建 回复bean
	 */
	private CircleDetailCacheBean createCircleDetailCacheBean(UserMsgModel bean) {
		// The text is sent untrimmed; trimming was used only for the emptiness check.
		String str = editComment.getText().toString();
		CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
		circleDetailCacheBean.postId = Integer.parseInt(bean.getPost_id());
		circleDetailCacheBean.comment = str;
		// A comment id is set only when action_detail is non-empty.
		if (!TextUtils.isEmpty(bean.getAction_detail())) {
			UserMsgActionDetailModel obj = (UserMsgActionDetailModel) JsonUtils.parseJson2Obj(bean.getAction_detail(),
					UserMsgActionDetailModel.class);
			circleDetailCacheBean.commentId = obj.getComment_id();
		}
		return circleDetailCacheBean;
	}

	private void setLoginUserIcon() {
		String userImgUrl = UserPersonalInfoCacheBean.getInstance().headImgUrl;
		if (TextUtils.isEmpty(userImgUrl)) {

			iconView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.icon_login_head));
		} else {
			// Appending the current time makes each URL unique, so the image cache cannot reuse an
			// older avatar.
			FrescoImageUtil.displayImgFromNetwork(iconView, userImgUrl + "?"
					+ System.currentTimeMillis());
		}
	}

	/**
	 * 告诉服务器,我已经读完消息
	 */
	protected void readActionMsg() {
		// The empty callback means the outcome of the read report is ignored.
		userMsgManager.requestReadActionMsg(new DefaultServerInterface() {
		}, requestAction);
	}

	@Override
	public void deleteMsg(final int index) {
		// This guards only against an empty list; the index itself is taken as given by the
		// adapter.
		if (UserMsgCacheBean.getInstance().userMsgList.size() == 0) {
			return;
		}
		// Removing by object rather than by index keeps the right entry even if the list is
		// reloaded while the request runs.
		final UserMsgModel target = UserMsgCacheBean.getInstance().userMsgList.get(index);
		userMsgManager.requestDeleteMsg(new DefaultServerInterface() {
			@Override
			public void businessStart() {
				super.businessStart();
			}

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// The entry is removed locally only after the server confirms, using the message
				// captured when delete was requested.
				UserMsgCacheBean.getInstance().userMsgList.remove(target);
				setMessageData();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
			}

		}, UserMsgCacheBean.getInstance().userMsgList.get(index).getId());
	}

	/**
	 * This reloads the first page; because isFirstRequest is false by then, failures appear as
	 * toasts.
	 */
	@Override
	public void onRefresh() {
		// 下拉刷新
		requestNotifyData();

	}

	@Override
	public void onLoadMore() {
		// 加载更多
		requestMoreData();
	}
}
