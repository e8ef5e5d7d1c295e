package ru.pelraro.ui.fragments.tutorial.permissions;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.Collections;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;

/**
 * Onboarding step asking for the notification permission (Android 13+). Below Android 13 the
 * permission does not exist and the step reports it as granted right away.
 */
@AndroidEntryPoint
public class NotificationPermissionFragment extends Hilt_NotificationPermissionFragment {

    @Inject
    MailAppAnalytics analytics;

    @Inject
    ConfigurationRepository configRepository;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vital_permissions_fragment, container, false);
        ((TextView) root.findViewById(R.id.vital_permissions_title))
                .setText(Permission.POST_NOTIFICATIONS.getPermissionLabel());
        ((TextView) root.findViewById(R.id.vital_permissions_description))
                .setText(Permission.POST_NOTIFICATIONS.getDescription());
        root.findViewById(R.id.vital_permissions_grant).setOnClickListener(v -> requestNotifications());
        root.findViewById(R.id.vital_permissions_skip).setOnClickListener(v -> notifyPermissionDenied());
        return root;
    }

    private void requestNotifications() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || Permission.POST_NOTIFICATIONS.isGranted(requireContext())) {
            notifyPermissionGranted();
        } else {
            requestPermissionsWithCode(Collections.singletonList(Permission.POST_NOTIFICATIONS),
                    RequestCode.GET_PERMISSIONS_FOR_FRAGMENT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() == null) {
            return;
        }
        if (Permission.POST_NOTIFICATIONS.isGranted(requireContext())) {
            notifyPermissionGranted();
        } else {
            notifyPermissionDenied();
        }
    }
}
