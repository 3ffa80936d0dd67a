/*
 * Shares a web page link to WeChat, either to a chat or to Moments. The constructor creates and
 * registers the WeChat API handle. shareToWx first checks that WeChat is installed. It then looks
 * for a thumbnail only in Fresco's in-memory decoded-bitmap cache, scales any hit down or up so
 * its longer side is 99 pixels, and hands everything to sendTextMsgToWx, which builds and sends
 * the request. A missing URL, a failed lookup or a null bitmap all fall back to the launcher icon
 * as thumbnail. Unless a check shows a toast and returns, every path ends in api.sendReq.
 */
package com.jalsalia.vsmei.base.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;

public class WeixinManager {
  /**
   * Created in the constructor through regToWx; shareToWx and sendTextMsgToWx both use it.
   */
  private IWXAPI api;
  private static final String APP_ID = "YOUR_WX_APP_ID";

  public IWXAPI getApi() {
    return api;
  }

  private Activity context;

  public WeixinManager(Activity context) {
    this.context = context;
    // Registering here gives getApi() a handle before any share call can run.
    regToWx();
  }

  /**
   * 注册微信
   */
  private void regToWx() {
    // The same APP_ID is passed both here and to registerApp.
    api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    api.registerApp(APP_ID);
  }

  /**
   * 分享网页到微信，缩略图从Fresco缓存中获取，取不到时使用默认图标
   */
  public void shareToWx(final String title, final String content, final String weburl, String thumbImgUrl,
                        final boolean isToCircle) {
    // 先判断是否安装微信
    if (!getApi().isWXAppInstalled()) {
      // Returns before any thumbnail lookup or request is built.
      Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
      return;
    }
    // A null or empty thumbnail URL skips the cache lookup; sendTextMsgToWx then substitutes the
    // launcher icon.
    if (TextUtils.isEmpty(thumbImgUrl)) {
      sendTextMsgToWx(null, title, content, weburl, isToCircle);
      return;
    }

    ImageRequest imageRequest = ImageRequest.fromUri(FrescoImageUtil.getUriFromNet(thumbImgUrl));
    ImagePipeline imagePipeline = Fresco.getImagePipeline();
    // fetchImageFromBitmapCache only consults Fresco's decoded-bitmap memory cache, so an image
    // that has not already been loaded gives no bitmap instead of starting a download.
    DataSource<CloseableReference<CloseableImage>> dataSource =
        imagePipeline.fetchImageFromBitmapCache(imageRequest, null);

    // CallerThreadExecutor runs these callbacks on whichever thread completes the data source,
    // with no switch to another executor.
    dataSource.subscribe(new BaseBitmapDataSubscriber() {
      @Override
      public void onFailureImpl(DataSource dataSource) {
        sendTextMsgToWx(null, title, content, weburl, isToCircle);
      }

      @Override
      public void onNewResultImpl(@Nullable Bitmap bitmap) {
        // Both branches send the share. Only a non-null bitmap is scaled into a thumbnail;
        // otherwise the launcher icon is used.
        if (bitmap != null) {
          sendTextMsgToWx(getBitmapForWxThumb(bitmap), title, content, weburl, isToCircle);
        } else {
          sendTextMsgToWx(null, title, content, weburl, isToCircle);
        }
      }
    }, CallerThreadExecutor.getInstance());

  }

  /**
   * 分享网页到微信
   * 
   * @param thumb 缩略图
   * @param title 标题
   * @param content 描述
   * @param url 链接
   */
  private void sendTextMsgToWx(Bitmap thumb, String title, String content, String url, boolean isToTimeline) {

    // isToTimeline carries shareToWx's isToCircle flag. A Moments share is refused with a toast
    // when isWXAppSupportAPI returns false.
    if (isToTimeline && !getApi().isWXAppSupportAPI()) {
      Toast.makeText(context, "微信版本不支持朋友圈", Toast.LENGTH_SHORT).show();
      return;
    }

    if (thumb == null) {
      // The fallback icon is decoded at its resource size and is not passed through
      // getBitmapForWxThumb.
      thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_launcher);
    }

    WXWebpageObject webObj = new WXWebpageObject();
    // A null or empty url falls back to the app download URL constant, so the page object always
    // has a link.
    if (TextUtils.isEmpty(url)) {
      webObj.webpageUrl = WeimeiConstants.APP_DOWNLOAD_URL;
    } else {
      webObj.webpageUrl = url;
    }

    // 创建Req，scene表示发送消息的目标场景：WXSceneSession（会话）或WXSceneTimeline（朋友圈）
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    if (isToTimeline) {
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    } else {
      // Every share not sent to Moments goes to a chat session.
      req.scene = SendMessageToWX.Req.WXSceneSession;// default
    }

    // WXMediaMessage通用数据封装类，会根据mediaObject的指向来确定是哪一类的多媒体消息。
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = webObj;
    msg.title = title;
    msg.description = content;
    // By this point thumb is non-null: either the scaled cached image or the launcher icon.
    msg.setThumbImage(thumb);

    // 发送消息
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.message = msg;
    // The return value of sendReq is not inspected, and this method does not wait for the share
    // outcome.
    api.sendReq(req);
  }

  /**
   * 按比例缩放图片，使较长的一边为99像素，用作微信缩略图
   */
  private Bitmap getBitmapForWxThumb(Bitmap orginbitMap) {
    // The longer side is scaled to 99. A 300x200 image takes the width branch: scale = 99/300 =
    // 0.33, giving about 99x66. A square 200x200 also takes the width branch: 0.495, giving 99x99.
    int MAX_WIDTH = 99;
    int MAX_HEIGHT = 99;
    int orgW = orginbitMap.getWidth();
    int orgH = orginbitMap.getHeight();
    float scale;
    if (orgH > orgW) {
      scale = (float) MAX_HEIGHT / orgH;
    } else {
      scale = (float) MAX_WIDTH / orgW;
    }

    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale); // 长和宽放大缩小的比例
    // The matrix applies the scale to the whole bitmap. Images smaller than 99 pixels are enlarged
    // too: 50x40 gives scale 1.98 and about 99x79. Filtering is off (false).
    Bitmap resizeBmp = Bitmap.createBitmap(orginbitMap, 0, 0, orgW, orgH, matrix, false);
    return resizeBmp;
  }
}
