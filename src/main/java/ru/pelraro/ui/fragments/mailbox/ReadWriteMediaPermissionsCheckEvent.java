/*
 * Base permission-check event that requests the read-media permission set when constructed. If
 * permissions are denied, it shows at most one explanatory toast, chosen by the first denied
 * permission that can no longer be requested. Cancelling the request counts as completing the
 * event.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.Permission;

public abstract class ReadWriteMediaPermissionsCheckEvent<T extends AbstractAccessFragment, C>
        extends PermissionsCheckEvent<T, C> {

    private static final long serialVersionUID = -9077879523577931152L;

    /**
     * Both toast helpers take the text from string resources and show it for the short duration.
     */
    private void showMediaPermissionToast(@NonNull Context context) {
        Toast.makeText(context, context.getString(R.string.permission_image_video_attach), Toast.LENGTH_SHORT).show();
    }

    private void showStoragePermissionToast(@NonNull Context context) {
        Toast.makeText(context, context.getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT).show();
    }

    /**
     * The base handling runs first. After that, nothing is shown if the owner is gone or detached.
     * The denied permissions are scanned in order, and the first match shows its toast and
     * returns. Storage permission has its own message, as do image and video media, and any other
     * permission that is not granted uses its own description. For example, a denied
     * [READ_MEDIA_IMAGES, READ_MEDIA_VIDEO] that cannot be requested shows the media toast once. A
     * permission that can still be requested shows nothing.
     */
    @Override
    public void onPermissionDenied(AccessCallBack from, List<Permission> permissions) {
        super.onPermissionDenied(from, permissions);
        AbstractAccessFragment fragment = getOwner();
        if (fragment != null && fragment.isAdded()) {
            FragmentActivity activity = fragment.getActivity();
            for (Permission permission : permissions) {
                if (permission.equals(Permission.WRITE_EXTERNAL_STORAGE) && permission.cannotBeRequested(activity)) {
                    showStoragePermissionToast(fragment.requireContext());
                    return;
                } else if ((permission.equals(Permission.READ_MEDIA_IMAGES) || permission.equals(Permission.READ_MEDIA_VIDEO))
                        && permission.cannotBeRequested(activity)
                ) {
                    showMediaPermissionToast(fragment.requireContext());
                    return;
                } else if (!permission.isGranted(activity) && permission.cannotBeRequested(activity)) {
                    Toast.makeText(fragment.requireContext(), permission.getDescription(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    /**
     * The permission list comes from Permission.getReadMediaPermissions, converted to an array for
     * the base constructor.
     */
    protected ReadWriteMediaPermissionsCheckEvent(T owner) {
        super(owner, Permission.getReadMediaPermissions().toArray(new Permission[0]));
    }

    /**
     * onEventComplete is called before returning true, so a cancelled request still finishes the
     * event.
     */
    @Override
    public boolean onCancelled() {
        onEventComplete();
        return true;
    }
}
