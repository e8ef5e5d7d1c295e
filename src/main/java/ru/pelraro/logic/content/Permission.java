/*
 * Wraps Android runtime permissions as enum constants, each carrying a manifest name and string
 * resources for a label and a description. Instance methods check grants through ContextCompat,
 * decide whether asking again makes sense, and issue requests from an activity or a fragment. Both
 * request methods and the Context variant of permissionsToNames record the permission in the
 * History supplied by the app entry point. shouldShowRationale relies on that record to tell a
 * never-asked permission from one the system will no longer explain. Static helpers convert lists
 * to name arrays and test grant results, and two constants override checks depending on
 * SdkUtils.isAtLeastTiramisu().
 */
package ru.pelraro.logic.content;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.dependencies.AppEntryPointKt;
import ru.pelraro.ui.RequestCode;

public enum Permission {

    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, R.string.permission_record_audio, R.string.permission_record_audio_description),

    /**
     * When isAtLeastTiramisu holds, this permission is reported as granted without asking the
     * system.
     */
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_external_storage, R.string.permission_external_storage_description) {
        @Override
        public boolean isGranted(Context context) {
            return (SdkUtils.isAtLeastTiramisu() || super.isGranted(context));
        }
    },
    /**
     * Both media permissions share one description resource.
     */
    READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES, R.string.permission_read_media_images, R.string.permission_read_media_description),

    READ_MEDIA_VIDEO(Manifest.permission.READ_MEDIA_VIDEO, R.string.permission_read_media_videos, R.string.permission_read_media_description),

    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, R.string.permission_phone_state, R.string.permission_phone_state_description),

    READ_CONTACTS(Manifest.permission.READ_CONTACTS, R.string.permission_show_contacts, R.string.permission_contacts_description),

    /**
     * Reuses READ_CONTACTS's label and description, so the UI text does not tell the two apart.
     */
    WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS, R.string.permission_show_contacts, R.string.permission_contacts_description),

    USE_FINGERPRINT(Manifest.permission.USE_FINGERPRINT, R.string.permission_use_fingerprint, R.string.permission_fingerprint_description),

    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_get_location, R.string.permission_get_location_description),

    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_get_location, R.string.permission_get_location_description),

    CALL_PHONE(Manifest.permission.CALL_PHONE, R.string.call_phone, R.string.permission_phone_state_description),

    READ_CALL_LOG(Manifest.permission.READ_CALL_LOG, R.string.read_call_log, R.string.permission_phone_state_description),

    CAMERA(Manifest.permission.CAMERA, R.string.camera, R.string.permission_camera_description),

    /**
     * Below isAtLeastTiramisu this counts as granted, and shouldBeRequested additionally requires
     * isAtLeastTiramisu before asking.
     */
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS, R.string.permission_post_notification, R.string.permission_post_notification_description){
        @Override
        public boolean isGranted(Context context) {
            return !SdkUtils.isAtLeastTiramisu() || super.isGranted(context);
        }

        @Override
        public boolean shouldBeRequested(@NonNull Activity activity) {
            return SdkUtils.isAtLeastTiramisu() && !isGranted(activity) && shouldShowRationale(activity);
        }
    }
    ;

    private final String mPermissionName;

    @StringRes
    private final int mText;

    @StringRes
    private final int mDescription;

    Permission(String permissionName, @StringRes int text, @StringRes int description) {
        mPermissionName = permissionName;
        mText = text;
        mDescription = description;
    }

    /**
     * Returns the two READ_MEDIA permissions when isAtLeastTiramisu holds, otherwise
     * WRITE_EXTERNAL_STORAGE alone. Both lists are unmodifiable.
     */
    public static List<Permission> getReadMediaPermissions() {
        if (SdkUtils.isAtLeastTiramisu()) {
            ArrayList<Permission> list = new ArrayList<>(2);
            list.add(READ_MEDIA_IMAGES);
            list.add(READ_MEDIA_VIDEO);
            return Collections.unmodifiableList(list);
        }
        return Collections.singletonList(WRITE_EXTERNAL_STORAGE);

    }

    @NonNull
    public static String[] permissionsToNames(@NonNull List<Permission> permissions) {
        String[] permissionsNames = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            permissionsNames[i] = permissions.get(i).getName();
        }
        return permissionsNames;
    }

    /**
     * Same mapping as above, but it also marks each permission as requested in the history.
     */
    public static String[] permissionsToNames(Context context, List<Permission> permissions) {
        String[] permissionsNames = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            Permission permission = permissions.get(i);
            permission.notifyRequested(context);
            permissionsNames[i] = permission.getName();
        }
        return permissionsNames;
    }

    /**
     * Arrays.equals is order-sensitive, so the names must appear in the same order as the list.
     */
    public static boolean isSamePermissions(@NonNull String[] permissions, @NonNull List<Permission> permissionsList) {
        return Arrays.equals(permissions, permissionsToNames(permissionsList));
    }

    /**
     * True only when every name is granted. An empty names array gives true.
     */
    public static boolean isGranted(@NonNull Context context, @NonNull String... names) {
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any non-granted entry gives false. An empty array gives true.
     */
    public static boolean isGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as one permission cannot be requested. An empty list gives false.
     */
    public static boolean cannotBeRequested(@NonNull List<Permission> rawPermissions, @NonNull Activity activity) {
        for (Permission permission : rawPermissions) {
            if (permission.cannotBeRequested(activity)) {
                return true;
            }
        }
        return false;
    }

    @StringRes
    public int getPermissionLabel() {
        return mText;
    }

    @StringRes
    public int getDescription() {
        return mDescription;
    }

    public String getName() {
        return mPermissionName;
    }

    public boolean isGranted(Context context) {
        return isGranted(context, mPermissionName);
    }

    /**
     * Asks only when the permission is not granted and either a rationale is due or it was never
     * asked before.
     */
    public boolean shouldBeRequested(@NonNull Activity activity) {
        return !isGranted(activity) && shouldShowRationale(activity);
    }

    /**
     * True only when the system shows no rationale and the history marks the permission as already
     * requested.
     */
    public boolean cannotBeRequested(Activity activity) {
        return !shouldShowRationale(activity);
    }

    /**
     * Does nothing when already granted. Otherwise the request is recorded before the system
     * dialog starts.
     */
    public void request(Activity activity, RequestCode requestCode) {
        if (!isGranted(activity)) {
            notifyRequested(activity);
            ActivityCompat.requestPermissions(activity, new String[]{getName()}, requestCode.id());
        }
    }

    /**
     * The grant check and the history use the host activity, while the fragment issues the
     * request, so the result is delivered to the fragment.
     */
    public void request(Fragment fragment, RequestCode requestCode) {
        FragmentActivity activity = fragment.getActivity();
        if (!isGranted(activity)) {
            notifyRequested(activity);
            fragment.requestPermissions(new String[]{getName()}, requestCode.id());
        }
    }

    public void notifyRequested(Context context) {
        getHistory(context).markRequested(this);
    }

    /**
     * The system call returns false both before the first request and after a permanent denial.
     * The history separates the two cases: a never-asked permission yields true.
     */
    public boolean shouldShowRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, mPermissionName) || !getHistory(activity).isRequested(this);
    }

    /**
     * Looked up from the dependency entry point on every call; nothing is cached here.
     */
    private PermissionAccess.History getHistory(Context context) {
        return AppEntryPointKt.providePermissionAccessHistory(context);
    }
}
