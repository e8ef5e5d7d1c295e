/*
 * Checks that every permission in a list is granted. `check` throws PermissionException carrying
 * the not-granted subset, in list order, so that exact subset can be requested. History is the
 * storage contract Permission uses to remember which permissions were already requested.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PermissionAccess implements Accessibility {

    private final Context mContext;
    private final List<Permission> mPermissions;

    public PermissionAccess(Context context, List<Permission> permissions) {
        mContext = context;
        mPermissions = permissions;
    }

    /**
     * Builds a new list in the original order. An empty input gives an empty list.
     */
    public static List<Permission> filterNotGranted(Context context, List<Permission> permissions) {
        List<Permission> notGranted = new ArrayList<>();
        for (Permission permission : permissions) {
            if (!permission.isGranted(context)) {
                notGranted.add(permission);
            }
        }
        return notGranted;
    }

    public void check() throws PermissionException {
        List<Permission> filterNotGranted = filterNotGranted(mContext, mPermissions);
        if (!filterNotGranted.isEmpty()) {
            throw new PermissionException(filterNotGranted);
        }
    }

    public static class PermissionException extends AccessibilityException {
        private static final long serialVersionUID = 7382991207582821361L;
        /**
         * Holds the list passed to the constructor as is, and that list's toString also forms the
         * message.
         */
        private List<Permission> mPermissions;

        public PermissionException(List<Permission> permissions) {
            super("Permissions " + permissions + " should be granted");
            mPermissions = permissions;
        }

        public List<Permission> getPermissions() {
            return mPermissions;
        }
    }

    /**
     * Permission.shouldShowRationale treats isRequested returning false as "never asked".
     */
    public interface History {
        void markRequested(Permission permission);

        boolean isRequested(Permission permission);
    }

}
