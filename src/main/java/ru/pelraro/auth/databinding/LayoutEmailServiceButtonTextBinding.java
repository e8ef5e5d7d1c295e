package ru.pelraro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelraro.Authenticator.R;

/**
 * View binding of layout/layout_email_service_button_text (a single text view).
 */
public final class LayoutEmailServiceButtonTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutEmailServiceButtonTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmailServiceButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_email_service_button_text, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmailServiceButtonTextBinding bind(@NonNull View rootView) {
        return new LayoutEmailServiceButtonTextBinding((TextView) rootView);
    }
}
