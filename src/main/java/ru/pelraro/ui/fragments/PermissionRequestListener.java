/*
 * Callback that is told which Permission has been requested.
 */
package ru.pelraro.ui.fragments;

import ru.pelraro.logic.content.Permission;

public interface PermissionRequestListener {

    void onPermissionRequested(Permission permission);

}
