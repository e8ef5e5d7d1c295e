package ru.pelraro.logic.addressbook;

import ru.pelraro.logic.content.Permission;

/**
 * The suggestion row that asks for access to the phone's contacts; picking it requests the
 * permission.
 */
public class ContactPermissionRequest {

    private final Permission permission;
    private final String query;

    public ContactPermissionRequest(Permission permission, String query) {
        this.permission = permission;
        this.query = query;
    }

    public Permission getPermission() {
        return permission;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public String toString() {
        return query;
    }
}
