package ru.pelraro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.pelraro.Authenticator.R;
import ru.pelraro.authorizesdk.presentation.servicechooser.adapter.EmailServicesRecycleView;

/**
 * View binding of layout/fragment_email_service_chooser.
 */
public final class FragmentEmailServiceChooserBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final EmailServicesRecycleView emailServicesList;
    @NonNull
    public final AddAccountContainer addAccountContainer;

    private FragmentEmailServiceChooserBinding(@NonNull View rootView, @NonNull EmailServicesRecycleView emailServicesList,
                                               @NonNull AddAccountContainer addAccountContainer) {
        this.rootView = rootView;
        this.emailServicesList = emailServicesList;
        this.addAccountContainer = addAccountContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmailServiceChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_email_service_chooser, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmailServiceChooserBinding bind(@NonNull View rootView) {
        EmailServicesRecycleView list = rootView.findViewById(R.id.email_services_list);
        View addAccount = rootView.findViewById(R.id.add_account_container);
        if (list == null || addAccount == null) {
            throw new NullPointerException("Missing required view in fragment_email_service_chooser");
        }
        return new FragmentEmailServiceChooserBinding(rootView, list, new AddAccountContainer(addAccount));
    }

    /**
     * The included "add account" row.
     */
    public static final class AddAccountContainer implements ViewBinding {
        @NonNull
        public final View addAccountContainer;

        AddAccountContainer(@NonNull View addAccountContainer) {
            this.addAccountContainer = addAccountContainer;
        }

        @NonNull
        @Override
        public View getRoot() {
            return addAccountContainer;
        }
    }
}
