/*
 * Base fragment for the mail screens. getContext gives the application context. Activity results
 * are turned into RequestCode values and handed to onRequestResult and then handleActivityResult.
 * setHasOptionsMenu calls made while there is no activity are deferred. On resume and pause, the
 * fragment's accessibility state is reset and then restored, but only while an accessibility
 * service is enabled.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.util.AccessibilityViewManager;

@AndroidEntryPoint
public class BaseMailFragment extends Hilt_BaseMailFragment {

    /**
     * null means nothing is pending. Otherwise it holds a menu flag that was requested while
     * detached, or saved at detach, and is applied at the next onAttach.
     */
    private Boolean optionsMenuState = null;

    @Inject
    AccessibilityViewManager accessibilityViewManager;

    protected void showDeniedPermissions(List<Permission> permissionsResult) {
        for (Permission permission : permissionsResult) {
            // A toast is shown for each permission that is still not granted, so two denied
            // permissions give two toasts.
            if (!permission.isGranted(requireContext())) {
                showPermissionMessage(permission);
            }
        }
    }

    protected void showPermissionMessage(Permission permission) {
        String applicationName = getString(R.string.app_label_mail);
        // The permission's description string is used as a format, with the app label as its only
        // argument.
        Toast.makeText(getActivity(), String.format(getString(permission.getDescription()), applicationName), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        // Returns the application context, not the activity, so callers cannot use it for
        // activity-bound work. Returns null when the fragment is not attached.
        return context != null ? context.getApplicationContext() : null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRequestResult(RequestCode.from(requestCode), resultCode, data);
    }

    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result handler that the list fragments override under this name.
     */
    public void handleActivityResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The deferred value is applied once and then cleared, so a later attach does not apply it
        // again.
        if (optionsMenuState != null) {
            super.setHasOptionsMenu(optionsMenuState);
            optionsMenuState = null;
        }
    }

    @Override
    public void onDetach() {
        // A value that is already pending wins over the current one. Example: the menu is on at
        // detach, so true is saved and the menu is turned off; the next onAttach turns it back on.
        if (optionsMenuState == null) {
            optionsMenuState = hasOptionsMenu();
        }
        super.setHasOptionsMenu(false);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // restoreFragmentAccessibility on pause undoes the resetFragmentAccessibility done in
        // onResume.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            accessibilityViewManager.restoreFragmentAccessibility(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            accessibilityViewManager.resetFragmentAccessibility(this);
        }
    }

    protected void requestPermissionsWithCode(List<Permission> needToGrant, RequestCode requestCode) {
        requestPermissions(Permission.permissionsToNames(getActivity(), needToGrant), requestCode.id());
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // Without an activity, the value is only stored; onAttach applies it.
        if (getActivity() == null) {
            optionsMenuState = hasMenu;
        } else {
            super.setHasOptionsMenu(hasMenu);
        }
    }

    public void startActivityWithCode(Intent intent, RequestCode requestCode) {
        startActivityForResult(intent, requestCode.id());
    }
}
