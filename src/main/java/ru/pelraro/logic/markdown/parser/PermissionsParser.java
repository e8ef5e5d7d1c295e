/*
 * Maps /has_permission/ uris to a boolean that tells whether the named permission is granted. The
 * regex capture group limits names to storage, contacts and fingerprint, and parsePermission turns
 * the captured name into a Permission. getPermissionPath builds the reverse uri from a Permission.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class PermissionsParser extends RegexParserWithContext {
	private Permission parsePermission(String name) {
		// Only names the regex already accepted reach this switch. The default branch is reached
		// only if the pattern and this switch list different names.
		switch (name) {
			case "contacts":
				return Permission.READ_CONTACTS;
			case "storage":
				return Permission.WRITE_EXTERNAL_STORAGE;
			case "fingerprint":
				return Permission.USE_FINGERPRINT;
			default:
				throw new IllegalArgumentException("wrong perm" + name);
		}
	}

	public static String getPermissionPath(Permission permission) {
		// Must stay in step with parsePermission and the constructor's regex so that each returned
		// path matches the pattern; for example, READ_CONTACTS gives /has_permission/contacts.
		switch (permission) {
			case READ_CONTACTS:
				return "/has_permission/contacts";
			case WRITE_EXTERNAL_STORAGE:
				return "/has_permission/storage";
			case USE_FINGERPRINT:
				return "/has_permission/fingerprint";
			default:
				throw new IllegalStateException("wring perm" + permission);
		}
	}

	public PermissionsParser(Context context) {
		super("/has_permission/(storage|contacts|fingerprint)", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		Permission permission = parsePermission(matcher.group(1));
		return new BooleanVariable(permission.isGranted(getContext()));
	}
}
