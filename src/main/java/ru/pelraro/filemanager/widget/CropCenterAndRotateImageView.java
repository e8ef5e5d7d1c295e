package ru.pelraro.filemanager.widget;

import android.content.Context;
import android.util.AttributeSet;

import ru.pelraro.uikit.view.RecyclingImageView;

/**
 * Gallery thumbnail that fills its cell, cropping the image around its centre.
 */
public class CropCenterAndRotateImageView extends RecyclingImageView {

    public CropCenterAndRotateImageView(Context context) {
        super(context);
    }

    public CropCenterAndRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropCenterAndRotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Prepares the view for a new thumbnail: empty and centre-cropped. */
    public void setupView() {
        prepare();
        setScaleType(ScaleType.CENTER_CROP);
    }
}
