/*
 * Choices for obtaining a photo. Each constant bundles a label resource, the action that fetches
 * the photo and the permissions that action needs. getActions picks which constants a selection
 * dialog lists, and takePhoto checks the permissions before delegating to the action. Item ids are
 * the enum ordinals, so reordering the constants changes the ids.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.ui.dialogs.ArraySelectionDialog;

public enum ChoosePhotoActions implements ArraySelectionDialog.ActionEnum {
    CAMERA(R.string.mapp_from_camera, new GetPhotoFromCamera(false), Permission.CAMERA),
    /**
     * Uses the same label as CAMERA and differs only in the flag passed to GetPhotoFromCamera.
     */
    FRONT_CAMERA(R.string.mapp_from_camera, new GetPhotoFromCamera(true), Permission.CAMERA),
    GALLERY(R.string.mapp_from_gallery, new GetPhotoFromGallery(), Permission.getReadMediaPermissions()),
    /**
     * The permission list is built once, when the enum class initializes.
     */
    OTHER_APP(R.string.mapp_attach_select_from_another_app, new GetPhotoFromAnotherApp(), buildDefaultPermissions());

    final int mResId;
    final GetPhotoAction mGetPhotoAction;
    final List<Permission> mPermissions;

    ChoosePhotoActions(int resId, GetPhotoAction getPhotoAction, List<Permission> permissions) {
        mResId = resId;
        mGetPhotoAction = getPhotoAction;
        mPermissions = permissions;
    }

    ChoosePhotoActions(int resId, GetPhotoAction getPhotoAction, Permission... permissions) {
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this(resId, getPhotoAction, Arrays.asList(permissions));
    }

    private static List<Permission> buildDefaultPermissions() {
        // On scoped-storage SDKs the list is empty, so takePhoto skips the permission check
        // entirely.
        if (SdkUtils.isScopedStorageSdk()) {
            return Collections.emptyList();
        }
        final List<Permission> permissions = new ArrayList<Permission>(1);
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE);
        return Collections.unmodifiableList(permissions);
    }

    public static ChoosePhotoActions[] getActions(boolean useMail, boolean frontCameraOnly) {
        // frontCameraOnly takes precedence over useMail. (true, true) yields FRONT_CAMERA,
        // GALLERY, OTHER_APP, while (false, false) omits the camera and yields GALLERY, OTHER_APP.
        if (frontCameraOnly) {
            return new ChoosePhotoActions[]{
                    FRONT_CAMERA,
                    GALLERY,
                    OTHER_APP
            };
        } else if (useMail) {
            return new ChoosePhotoActions[]{
                    CAMERA,
                    GALLERY,
                    OTHER_APP
            };
        } else {
            return new ChoosePhotoActions[]{
                    GALLERY,
                    OTHER_APP
            };
        }
    }

    @Override
    public String toString(Context context) {
        return context.getResources().getString(mResId);
    }

    @Override
    public int getId() {
        // Uses ordinal as the id, so ids follow declaration order: CAMERA is 0 and OTHER_APP is 3.
        return ordinal();
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public String getTag(Context context) {
        return null;
    }

    public void takePhoto(Fragment fragment, PhotoActionInterface photoActionInterface) throws PermissionAccess.PermissionException {
        if (!mPermissions.isEmpty()) {
            // If check throws, the declared PermissionException propagates and getPhoto is never
            // reached.
            new PermissionAccess(fragment.getActivity(), mPermissions).check();
        }
        mGetPhotoAction.getPhoto(fragment, photoActionInterface);
    }
}
