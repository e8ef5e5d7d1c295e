/*
 * An onboarding screen that requests the media read permissions listed by
 * Permission.getReadMediaPermissions. Skipping, granting and denying each notify the grant
 * listener and send a storage access state to analytics. A result is handled only when its
 * permissions match that same list. When the system will no longer prompt, the denied permissions
 * are shown instead of an outcome being reported.
 */
package ru.pelraro.ui.fragments.tutorial.permissions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadWriteMediaPermissionFragment")
public class ReadWriteMediaPermissionFragment extends PermissionsFragment {

    private class RequestPermitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The request goes through the base-class override, so the quick-result timing check
            // applies to it.
            requestPermissionsWithCode(Permission.getReadMediaPermissions(), RequestCode.GET_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    private class FinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The context is captured before the listener is notified, so analytics still gets a
            // context if the listener's handling detaches this fragment.
            Context context = getContext();
            notifyPermissionDenied();
            MailAppDependencies.analytics(context).storageAccessViewResolutionState("Skipped");
        }
    }

    private void onStorageDenied() {
        notifyPermissionDenied();
        MailAppDependencies.analytics(getContext()).storageAccessViewResolutionState("Denied");
    }

    private void onStorageGranted() {
        notifyPermissionGranted();
        MailAppDependencies.analytics(getContext()).storageAccessViewResolutionState("Granted");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.external_storage_permission_fragment, container, false);
        root.findViewById(R.id.button_grand_permission).setOnClickListener(new RequestPermitListener());
        root.findViewById(R.id.button_skip).setOnClickListener(new FinishListener());
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The list is fetched again here and must equal the requested one for isSamePermissions to
        // match. Otherwise the result is ignored.
        List<Permission> readMediaPermissions = Permission.getReadMediaPermissions();
        if (Permission.isSamePermissions(permissions, readMediaPermissions)) {
            // The grant state is read from the activity for the returned names, not from
            // grantResults.
            if (Permission.isGranted(requireActivity(), permissions)) {
                onStorageGranted();
            } else if (Permission.cannotBeRequested(readMediaPermissions, requireActivity())) {
                // This path reports to neither the grant listener nor analytics.
                this.showDeniedPermissions(readMediaPermissions);
            } else {
                this.onStorageDenied();
            }
        }
    }
}
