/*
 * Shows one picked image with edit and delete icons, reporting taps on the icons to an
 * ItemListener. It inflates its own layout, so, like the older item view, it needs an Activity
 * context. The model is held for the caller through setImgModel and getImgModel; nothing here
 * draws the model's image into the image view.
 */
package com.jalsalia.vsmei.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.circle.model.bean.PublishImageModel;

public class PublishImageViewNew extends FrameLayout implements View.OnClickListener {

    private ImageView imageView;
    private ImageView isCoverImage;
    private Activity mActivity;
    private ItemListener mItemListener;

    private PublishImageModel mImgModel = new PublishImageModel();

    public PublishImageViewNew(Context context) {
        super(context);
        addChilds();
    }

    public PublishImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChilds();
    }

    public PublishImageViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addChilds();
    }

    private void addChilds() {
        // The cast fails when the view is created with any Context that is not an Activity.
        mActivity = (Activity) getContext();
        View root = mActivity.getLayoutInflater().inflate(R.layout.public_image_item_layout_new, this, true);
        imageView = (ImageView)root.findViewById(R.id.image);
        root.findViewById(R.id.edit_icon).setOnClickListener(this);
        root.findViewById(R.id.del_icon).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        imageView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (mItemListener != null) {
            // Only the edit and delete icons are registered with this handler, so any other id
            // falls through without a callback.
            switch (v.getId()) {
                case R.id.edit_icon:
                    mItemListener.onEditClick(this);
                    break;
                case R.id.del_icon:
                    mItemListener.onDelClick(this);
                    break;
            }
        }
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


    public interface ItemListener {
        public void onEditClick(PublishImageViewNew itemView);
        public void onDelClick(PublishImageViewNew itemView);
    }
}
