/*
 * An onboarding screen that requests the call, call log and phone state permissions together.
 * Showing the view, pressing accept or decline, and each request outcome are all sent to
 * analytics. The result handler decides on READ_PHONE_STATE alone: granted notifies the listener
 * of a grant, a request the system will no longer prompt for shows the explanation, and anything
 * else counts as declined.
 */
package ru.pelraro.ui.fragments.tutorial.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadPhoneStatePermissionFragment")
public class ReadPhoneStatePermissionFragment extends PermissionsFragment {

    private class RequestPermitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MailAppDependencies.analytics(getContext()).onPhonePermissionRequest("Accept");
            // The order matters, because the result handler expects READ_PHONE_STATE as the third
            // entry of the returned permissions.
            List<Permission> permissions = new ArrayList<>();
            permissions.add(Permission.CALL_PHONE);
            permissions.add(Permission.READ_CALL_LOG);
            permissions.add(Permission.READ_PHONE_STATE);
            requestPermissionsWithCode(permissions, RequestCode.READ_PHONE_STATE_PERMISSION);
        }
    }

    private class FinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MailAppDependencies.analytics(getContext()).onPhonePermissionRequest("Decline");
            notifyPermissionDenied();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.reg_libverify_phone_state_permission, container, false);
        root.findViewById(R.id.button_grand_permission).setOnClickListener(new ReadPhoneStatePermissionFragment.RequestPermitListener());
        root.findViewById(R.id.button_skip).setOnClickListener(new ReadPhoneStatePermissionFragment.FinishListener());
        // This is logged on each view creation, so recreating the view logs it again.
        MailAppDependencies.analytics(getContext()).onShowPhonePermissionRequestView();
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches only a result with exactly three permissions whose third is READ_PHONE_STATE.
        // Whether CALL_PHONE or READ_CALL_LOG was granted does not change the outcome, and
        // grantResults is not consulted.
        if (permissions.length == 3 && Permission.READ_PHONE_STATE.getName().equals(permissions[2])) {
            if (Permission.READ_PHONE_STATE.isGranted(getActivity())) {
                MailAppDependencies.analytics(getContext()).onPhonePermissionResult("Accept");
                notifyPermissionGranted();
            } else if (Permission.READ_PHONE_STATE.cannotBeRequested(getActivity())) {
                MailAppDependencies.analytics(getContext()).onPhonePermissionResult("ShowPermissionDescription");
                // This branch notifies neither the grant listener nor, apart from the analytics
                // event above, anything else.
                showPermissionMessage(Permission.READ_PHONE_STATE);
            } else {
                MailAppDependencies.analytics(getContext()).onPhonePermissionResult("Decline");
                notifyPermissionDenied();
            }
        }
    }

    /**
     * The fragment needs no arguments, so the factory only calls the constructor.
     */
    public static ReadPhoneStatePermissionFragment newInstance() {
        return new ReadPhoneStatePermissionFragment();
    }
}
