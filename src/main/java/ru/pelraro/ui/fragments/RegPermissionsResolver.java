/*
 * Asks for the registration's permissions to be resolved, with no arguments and no result.
 */
package ru.pelraro.ui.fragments;

public interface RegPermissionsResolver {

	void resolvePermissions();

}
