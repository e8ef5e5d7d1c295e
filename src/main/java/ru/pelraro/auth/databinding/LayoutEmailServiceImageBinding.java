package ru.pelraro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelraro.Authenticator.R;

/**
 * View binding of layout/layout_email_service_image.
 */
public final class LayoutEmailServiceImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView serviceChooserEmailServiceButtonImage;

    private LayoutEmailServiceImageBinding(@NonNull View rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.serviceChooserEmailServiceButtonImage = image;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmailServiceImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_email_service_image, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmailServiceImageBinding bind(@NonNull View rootView) {
        ImageView image = rootView.findViewById(R.id.service_chooser_email_service_button_image);
        if (image == null) {
            throw new NullPointerException("Missing required view in layout_email_service_image");
        }
        return new LayoutEmailServiceImageBinding(rootView, image);
    }
}
