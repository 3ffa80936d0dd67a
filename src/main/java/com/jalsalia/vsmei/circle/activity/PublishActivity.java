/*
 * Runs the editor for a new circle post: a title field, a cover picture, and a vertical container
 * where the user appends text items and picture items. The inner listener MyLis handles every
 * click, and it also handles deleting and editing picture items. Pictures come from a bottom
 * dialog offering the gallery or the camera. A cover picture then goes through
 * PublishCoverDisplayActivity (request 2004), and an existing item goes through
 * PublishImgDisplayActivity (request 2003). Publishing writes the shared CirclePublishCacheBean
 * singleton, uploads the pictures one by one, then calls publishNew; the outcome arrives through
 * onMessageReceive.
 */
package com.jalsalia.vsmei.circle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.base.file.FileManagerUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vsmei.base.manager.CameraManager;
import com.jalsalia.vsmei.base.manager.DialogManager;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.widget.PublishImageViewNew;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.WeimeiPublishEditText;
import com.jalsalia.vsmei.circle.model.bean.PublishImageModel;
import com.jalsalia.vsmei.circle.CirclePublishManager;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleTypItem;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.synerel.sdk.session.Session;
import java.util.ArrayList;
import java.util.List;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class PublishActivity extends BaseActivity implements PublishImageViewNew.ItemListener, CustomerFragmentCallBack {
    /**
     * The same tag is used to show the picture dialog and to remove it when any of its buttons is
     * tapped, so the two uses must match.
     */
    private final String TAKE_PIC_DIALOG = "take_pic_dialog";

    private ImageView ivBack;
    private RelativeLayout btnType;
    private LinearLayout btnPublish;
    private EditText etPubtitle;
    private TextView btnAddcoverimg;
    private ImageView imgShowCoverpic;

    private TextView btnInsertimg;
    private LinearLayout llayImgTxt;

    private Activity mContext;
    /**
     * One listener serves the header buttons and every picture item, so delete and edit behave the
     * same wherever an item was created.
     */
    private MyLis myClickLis;
    /**
     * Built in showTakePicDialog before the dialog is shown, and handed back through
     * getCustomerView.
     */
    private View mDialogView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera or gallery app can run while this activity is recreated, and the result for
        // request 2001 reads cameraFile, so both values are restored before any result arrives.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
            pickingCover = savedInstanceState.getBoolean("pickingCover");
        }
        setContentView(R.layout.publish_layout_new);
        findView();
        // Only the type name is reset here; publishNews overwrites the title, the content and the
        // images before every send.
        CirclePublishCacheBean.getInstance().articleTypeName = "";// a new editor shows 选择分类
    }

    private void findView() {
        ivBack = (ImageView) findViewById(R.id.title_left);
        btnType = (RelativeLayout) findViewById(R.id.rl_select_type);
        btnPublish = (LinearLayout) findViewById(R.id.publish_layout);
        etPubtitle = (EditText) findViewById(R.id.oneword_title);
        btnAddcoverimg = (TextView) findViewById(R.id.btn_addcoverimg);
        imgShowCoverpic = (ImageView) findViewById(R.id.img_coverpic);

        llayImgTxt = (LinearLayout) findViewById(R.id.container_img_txt);
        btnInsertimg = (TextView) findViewById(R.id.btn_insertimg);

        // mContext must be assigned before MyLis is built, because the listener keeps it and uses
        // it to start the edit screen.
        mContext = this;
        myClickLis = new MyLis(mContext);
        ivBack.setOnClickListener(myClickLis);
        btnType.setOnClickListener(myClickLis);
        btnPublish.setOnClickListener(myClickLis);
        btnAddcoverimg.setOnClickListener(myClickLis);
        llayImgTxt.setOnClickListener(myClickLis);
        btnInsertimg.setOnClickListener(myClickLis);
    }

    /**
     * Takes a text back from PublishTextEditFragment: "tag_title" fills the title, "tag_content"
     * the first text item of the editor, which is added when there is none yet.
     */
    public void onTextSet(String text, String tag) {
        if ("tag_title".equals(tag)) {
            etPubtitle.setText(text);
        } else if ("tag_content".equals(tag)) {
            for (int i = 0; i < llayImgTxt.getChildCount(); i++) {
                if (llayImgTxt.getChildAt(i) instanceof WeimeiPublishEditText) {
                    ((WeimeiPublishEditText) llayImgTxt.getChildAt(i)).setText(text);
                    return;
                }
            }
            WeimeiPublishEditText wmEditext = new WeimeiPublishEditText(mContext);
            wmEditext.setText(text);
            llayImgTxt.addView(wmEditext);
        }
    }

    @Override
    public View getCustomerView(String mTag) {
        // The tag is ignored; this returns the view built by the latest showTakePicDialog call, or
        // null before the first one.
        return mDialogView;
    }


    /**
     * Routes header clicks, and acts as the ItemListener that every picture item in the container
     * registers.
     */
    private class MyLis implements View.OnClickListener, PublishImageViewNew.ItemListener {
        private Context mContext;

        private MyLis(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left:
                    finish();
                    break;
                case R.id.rl_select_type:
                    showTypePopwin();
                    break;
                case R.id.publish_layout:
                    publishNews();
                    break;
                case R.id.btn_addcoverimg:
                    // The flag is set before the dialog opens, so the next picture picked is sent
                    // to the cover screen instead of becoming an item.
                    pickingCover = true;
                    showTakePicDialog();
                    break;
                case R.id.container_img_txt:
                    addImgTxt();
                    break;
                case R.id.btn_insertimg:
                    btn_insertImg();
                    break;
            }
        }

        @Override
        public void onDelClick(PublishImageViewNew img) {
            // Removes the item from whatever parent holds it, found by its index in that parent.
            ViewGroup head = (ViewGroup) img.getParent();
            int index = head.indexOfChild(img);
            head.removeViewAt(index);
        }

        @Override
        public void onEditClick(PublishImageViewNew img) {
            // Remembered so that the result of request 2003 can delete or update this exact item;
            // only one edit is tracked at a time.
            editingItem = img;
            Intent intent = new Intent(mContext, PublishImgDisplayActivity.class);
            intent.putExtra("model", img.getImgModel());
            startActivityForResult(intent, 2003);
        }
    }


    private void addImgTxt() {
        ToastUtils.showToast("add editext && myimgview");
        WeimeiPublishEditText wmEditext = new WeimeiPublishEditText(mContext);
        wmEditext.setFocusable(true);
        wmEditext.setFocusableInTouchMode(true);
        wmEditext.requestFocus();
        llayImgTxt.addView(wmEditext);
    }

    private void btn_insertImg() {
        // The new picture item starts with no picture; publishNews skips items whose image path is
        // empty.
        PublishImageViewNew wmImgview = new PublishImageViewNew(mContext);
        wmImgview.setFocusable(true);
        wmImgview.setFocusableInTouchMode(true);
        wmImgview.requestFocus();
        wmImgview.setItemListener(myClickLis);
        llayImgTxt.addView(wmImgview);

    }


    private void showTypePopwin() {
        // The picked type does not come back as a result here; it arrives through onNewIntent.
        startActivity(new Intent(this, PublishTypelistActivity.class));
    }

    /** The type picked in PublishTypelistActivity comes back to this editor (singleTask). */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CircleTypItem type = (CircleTypItem) intent.getSerializableExtra("BaseExchangeModel");
        // Without the "BaseExchangeModel" extra, the current type and label stay as they are.
        if (type != null) {
            CirclePublishCacheBean.getInstance().articleTypeName = type.name;
            ((TextView) btnType.getChildAt(0)).setText(type.name);
        }
    }

    /** Sends the title, the text items and the uploaded pictures; the answer comes as action_publish_result. */
    private void publishNews() {
        // Joins each text item, trimmed, with a newline, then trims the whole. For example, the
        // items "a ", "" and "b" give "a\n\nb". The cover path goes first in the list, which
        // uploadImages relies on to flag the cover. The images are cleared so that uploading
        // restarts at index 0.
        CirclePublishCacheBean bean = CirclePublishCacheBean.getInstance();
        bean.title = etPubtitle.getText().toString().trim();
        bean.userName = Session.getUserEntity().getUserName();
        StringBuilder content = new StringBuilder();
        List<String> paths = new ArrayList<String>();
        if (coverPath != null) {
            paths.add(coverPath);
        }
        for (int i = 0; i < llayImgTxt.getChildCount(); i++) {
            View item = llayImgTxt.getChildAt(i);
            if (item instanceof WeimeiPublishEditText) {
                content.append(((WeimeiPublishEditText) item).getText().toString().trim()).append("\n");
            } else if (item instanceof PublishImageViewNew && !TextUtils.isEmpty(((PublishImageViewNew) item).getImgPath())) {
                paths.add(((PublishImageViewNew) item).getImgPath());
            }
        }
        bean.content = content.toString().trim();
        bean.images.clear();
        uploadImages(paths);
    }

    /** Uploads the pictures one after another, then publishes with their addresses. */
    private void uploadImages(final List<String> paths) {
        final CirclePublishCacheBean bean = CirclePublishCacheBean.getInstance();
        // The number of uploaded images is the index of the next path to send. For example, a
        // cover plus two pictures gives three paths: paths[0], [1] and [2] upload in turn, then
        // size 3 equals 3 and the post is published. With no pictures the post is published at
        // once.
        if (bean.images.size() == paths.size()) {
            CirclePublishManager.getInstance().publishNew(this);
            return;
        }
        ServerController controller = new ServerController(this);
        controller.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                CirclePublishCacheBean.PublishImageItem image = new CirclePublishCacheBean.PublishImageItem();
                // The address of the uploaded picture is read from the session under
                // CirclePublishManager.SESSIONKEY_URL.
                image.url = (String) SessionUtil.getSession().getAttribute(CirclePublishManager.SESSIONKEY_URL);
                // Only the first upload can be the cover, and only when a cover path exists,
                // because publishNews puts coverPath at index 0.
                image.coverImage = bean.images.isEmpty() && coverPath != null ? 1 : 0;
                bean.images.add(image);
                // The next upload starts only after this one succeeds, so the pictures go up
                // strictly in order.
                uploadImages(paths);
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                // A failure ends the chain; the next publishNews clears the partial image list and
                // starts again.
                super.businessFail(data);
                ToastUtils.showToast("图片上传失败:" + data.errorStr);
            }
        });
        CirclePublishManager.getInstance().uploadImg(this, controller, paths.get(bean.images.size()));
    }

    private void showTakePicDialog() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is removed first for every button, including cancel, which reaches
                // the default branch.
                FragmentExchangeController.removeFragment(getSupportFragmentManager(), TAKE_PIC_DIALOG);
                switch (v.getId()) {
                    case R.id.btn1:
                        //用户从相册选择
                        CameraManager.getInstance().selectPhonePicture(mContext);
                        break;
                    case R.id.btn2:
                        // Named after the current time in milliseconds; the camera starts only if
                        // createFile reports the file was created, and the 2001 result later reads
                        // this file.
                        cameraFile = new File(WeimeiConstants.CircleFileDir + System.currentTimeMillis() + ".jpg");
                        try {
                            if (FileManagerUtils.createFile(cameraFile)) {
                                //启动相机拍照并保存照片
                                CameraManager.getInstance().startImageCapture(mContext, cameraFile);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

            }
        };

        View view = getLayoutInflater().inflate(R.layout.publish_bottom_dialog_layout, null);
        Button pic = (Button) view.findViewById(R.id.btn1);
        pic.setText("从手机相册选择");
        pic.setOnClickListener(listener);
        Button camera = (Button) view.findViewById(R.id.btn2);
        camera.setText("拍照");
        camera.setOnClickListener(listener);
        Button cancel = (Button) view.findViewById(R.id.btn_bottom);
        cancel.setText("取消");
        cancel.setOnClickListener(listener);
        // Must be assigned before showCustomViewDialog, because getCustomerView hands this view to
        // the dialog.
        mDialogView = view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mDialogView.setLayoutParams(params);
        DialogManager.showCustomViewDialog(this, null, TAKE_PIC_DIALOG);
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[]{"action_publish_result",
                "action_publish_get_circle_question_type_result",
                "action_publish_upload_img"
        };
    }

    @Override
    protected void onMessageReceive(String action, int what, String data, Serializable extra) {
        super.onMessageReceive(action, what, data, extra);
        // Only two of the listed actions are handled; what == 1 means success.
        if (action.equals("action_publish_upload_img")) {
            if (what == 1) {

            }
        } else if (action.equals("action_publish_result")) {
            if (what == 1) {
                ToastUtils.showToast("发布成功");
                finish();
            } else {
                // On failure the data string itself is shown as the message.
                ToastUtils.showToast(data);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a pending camera shot or cover pick survives
        // recreation.
        outState.putSerializable("cameraFile", cameraFile);
        outState.putBoolean("pickingCover", pickingCover);
    }

    private File cameraFile;
    private PublishImageViewNew editingItem;
    /** Whether the picture being picked is the cover, and the cover's cropped picture. */
    private boolean pickingCover;
    /**
     * Stays null until the cover screen returns a crop; null means no cover is sent and no image
     * is flagged as the cover.
     */
    private String coverPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001)//取相片
            {
                addImageItem(cameraFile.getPath());
            } else if (requestCode == 2002)//选则照片
            {
                addImageItem(CameraManager.getInstance().uriToPath(this, data.getData()));
            } else if (requestCode == 2004 && data.getBooleanExtra("iscover", false)) {
                coverPath = data.getStringExtra("path");
                // The preview is decoded downsampled through getSmallBitmap.
                imgShowCoverpic.setImageBitmap(getSmallBitmap(coverPath));
            } else if (requestCode == 2003) {
                // The edit screen returns either "delete" true, which removes the remembered item,
                // or a replacement path written into that item's model.
                if (data.getBooleanExtra("delete", false)) {
                    llayImgTxt.removeView(editingItem);
                } else {
                    editingItem.getImgModel().imgPath = data.getStringExtra("path");
                }
            }
        }
    }

    private void addImageItem(String path) {
        // An empty path from the camera or gallery gives a toast and adds nothing.
        if (TextUtils.isEmpty(path)) {
            ToastManager.show(PublishActivity.this, "图片打开失败");
            return;
        }

        PublishImageModel model = new PublishImageModel();
        model.imgPath = path;
        if (pickingCover) {
            // the cover is shown and cut to 16:9 on its own screen first
            pickingCover = false;
            // imgSrcPath keeps the uncropped original for the crop step.
            model.imgSrcPath = path;
            startActivityForResult(new Intent(this, PublishCoverDisplayActivity.class).putExtra("model", model), 2004);
            return;
        }
        // Items added here use myClickLis, like those from btn_insertImg.
        PublishImageViewNew item = new PublishImageViewNew(PublishActivity.this);
        item.setImgModel(model);
        item.setItemListener(myClickLis);

        llayImgTxt.addView(item);
    }


    @Override
    public void onDelClick(PublishImageViewNew img) {

    }

    @Override
    public void onEditClick(PublishImageViewNew img) {

    }


    /**
     * Returns the smaller of the two rounded ratios, so both decoded sides stay near or above the
     * request. For example, a 3000x4000 picture against 480x800 gives height 4000/800 = 5 and
     * width round(6.25) = 6, so the sample size is 5 and the decode is 600x800. A picture already
     * within bounds keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options; the second pass decodes with the
        // computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public String bitmapToString(String filePath) {
        Bitmap bm = getSmallBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses the downsampled bitmap as JPEG at quality 40, then Base64-encodes it with
        // DEFAULT flags, which wrap lines.
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

}
