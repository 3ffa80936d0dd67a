/*
 * Shows one picked image with an editable description, a cover marker and an upload spinner,
 * loading the image from the model's file path. The constructors inflate the item layout into this
 * frame and wire the image and the description to one click handler, which reports to an
 * ItemListener. The image is loaded once after the view is attached and again on each refreshSate
 * call. setImgModel only swaps the model, so the caller must refresh afterwards to show it.
 * setDescText writes to both the label and the model.
 */
package com.jalsalia.vsmei.base.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.model.bean.PublishImageModel;

public class PublishImageView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView desctext;
    private ImageView isCoverImage;
    private ProgressBar progressBar;
    /**
     * Taken from the constructor's Context, so this view can only be built with an Activity
     * context, or the cast fails.
     */
    private Activity mActivity;
    private ItemListener mItemListener;

    /**
     * Starts as an empty model so the getters and setDescText have an object before setImgModel is
     * called; setImgModel replaces it rather than copying into it.
     */
    private PublishImageModel mImgModel = new PublishImageModel();

    public PublishImageView(Context context) {
        super(context);
        addChilds();
    }

    public PublishImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChilds();
    }

    public PublishImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addChilds();
    }

    private void addChilds() {
        mActivity = (Activity) getContext();
        // Passing this with attachToRoot true makes the inflated children direct content of this
        // frame, so the returned root is this view.
        View root = mActivity.getLayoutInflater().inflate(R.layout.public_image_item_layout, this, true);
        imageView = (SimpleDraweeView)root.findViewById(R.id.image);
        imageView.setOnClickListener(this);
        desctext = (TextView)root.findViewById(R.id.desc_text);
        desctext.setOnClickListener(this);
        isCoverImage = (ImageView)root.findViewById(R.id.iscover_text);
        progressBar = (ProgressBar)root.findViewById(R.id.upload_progress);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting to the image view's queue delays the load until after the pending layout pass,
        // by which time setImgModel has normally been called.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                showImageWithResize(FrescoImageUtil.getUriFromFile(mImgModel.imgPath));
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (mItemListener != null) {
            // The image view is a SimpleDraweeView, which is an ImageView, while the description
            // is a TextView, so this type test is enough to tell the two click sources apart.
            if (v instanceof ImageView) {
                mItemListener.onImageClick(this);
            } else {
                mItemListener.onDescClick(this);
            }
        }
    }

    /**
     * Reloads the image from the current model path and shows the cover marker only when the
     * model's isCover flag is set.
     */
    public void refreshSate() {
        showImageWithResize(FrescoImageUtil.getUriFromFile(mImgModel.imgPath));
        if (mImgModel.isCover) {
            isCoverImage.setVisibility(View.VISIBLE);
        } else {
            isCoverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the image at a square size of half the screen width, to fit a two-column grid; with
     * a 1080 px screen the request is resized to 540 x 540.
     */
    private void showImageWithResize(Uri uri) {
        int width = DeviceUtil.getScreenWidth() / 2;
        int height = width;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Handing over the old controller lets Fresco reuse it instead of building a fresh
        // controller hierarchy on every refresh.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .build();
        imageView.setController(controller);
    }


    public void setItemListener(ItemListener listener) {
        this.mItemListener = listener;
    }

    public void setImgModel(PublishImageModel model) {
        mImgModel = model;
    }

    public PublishImageModel getImgModel() {
        return mImgModel;
    }

    public String getImgPath() {
        return mImgModel.imgPath;
    }

    public String getDescText() {
        return desctext.getText().toString();
    }

    public void setDescText(String text) {
        desctext.setText(text);
        // Keeps the model in step with the label, so getImgModel returns the edited description
        // without reading the TextView back.
        mImgModel.imgDesc = text;
    }

    /**
     * Only toggles visibility; the bar's progress value is left as it is.
     */
    public void changeProgress(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public interface ItemListener {
        public void onDescClick(PublishImageView itemView);
        public void onImageClick(PublishImageView itemView);
    }
}
