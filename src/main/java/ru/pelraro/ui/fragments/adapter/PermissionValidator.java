/*
 * Decides, for one Permission, whether it is granted and whether the app should ask for it. The
 * system rationale check is combined with the app's record of which permissions were already
 * requested.
 */
package ru.pelraro.ui.fragments.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ru.pelraro.MailApplication;
import ru.pelraro.dependencies.AppEntryPointKt;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;

public class PermissionValidator {

    private final MailApplication application;
    private final Permission permission;

    public PermissionValidator(Context context, Permission permission) {
        this.permission = permission;
        application = (MailApplication) context.getApplicationContext();
    }

    /**
     * True if the system suggests a rationale or the history says this permission was never
     * requested, so a first request counts as well.
     */
    public boolean shouldShowPermissionRationale(Activity context) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission.getName()) || !getPermissionHistory().isRequested(permission);
    }

    private PermissionAccess.History getPermissionHistory() {
        return AppEntryPointKt.providePermissionAccessHistory(getApplication());
    }

    public MailApplication getApplication() {
        return application;
    }

    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(application, permission.getName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On first use, not granted and never requested gives true; after the user picks "don't ask
     * again", the system gives no rationale and the history shows a request, so it gives false.
     */
    public boolean shouldRequestPermission(Activity context) {
        return !isPermissionGranted() && shouldShowPermissionRationale(context);
    }
}
