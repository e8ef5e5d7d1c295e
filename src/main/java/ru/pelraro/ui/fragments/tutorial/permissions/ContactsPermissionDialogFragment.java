package ru.pelraro.ui.fragments.tutorial.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Full-screen dialog around {@link ContactsPermissionFragment}: shown from the compose screen
 * before the contacts permission is requested, closed once the user grants, denies or skips.
 */
public class ContactsPermissionDialogFragment extends DialogFragment
        implements PermissionsFragment.PermissionGrantListener {

    private static final String CHILD_TAG = "contacts_permission";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(com.fly.app.mail.R.id.contacts_permission_container);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(CHILD_TAG) == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(view.getId(), new ContactsPermissionFragment(), CHILD_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onPermissionDenied() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onPermissionGranted() {
        dismissAllowingStateLoss();
    }
}
