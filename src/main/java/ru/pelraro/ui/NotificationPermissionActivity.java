package ru.pelraro.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.Permission;

/**
 * Asks for the notification permission once the welcome flow is done and closes with the answer.
 */
public class NotificationPermissionActivity extends Hilt_NotificationPermissionActivity {

    @Inject
    MailAppAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (Permission.POST_NOTIFICATIONS.isGranted(this)) {
            finish();
            return;
        }
        analytics.onShowPushPermissionView();
        Permission.POST_NOTIFICATIONS.request(this, RequestCode.GET_POST_NOTIFICATIONS_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RequestCode.GET_POST_NOTIFICATIONS_PERMISSION.id()) {
            if (Permission.isGranted(grantResults)) {
                analytics.onPushPermissionGranted();
            } else {
                analytics.onPushPermissionDenied("system_dialog");
            }
            finish();
        }
    }
}
