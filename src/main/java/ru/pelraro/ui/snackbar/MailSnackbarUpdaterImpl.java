/*
 * Adds a SnackbarBehaivor built from the given context to each of three SnackbarUpdaterImpl
 * constructor forms: the plain one, one taking an int type and one taking a fullWidth flag. Each
 * instance gets its own behaviour object; ProtectionSettingsActivity.displaySnackbar uses the
 * plain form over its content view.
 */
package ru.pelraro.ui.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.fragments.view.behavior.SnackbarBehaivor;

public class MailSnackbarUpdaterImpl extends SnackbarUpdaterImpl {

    public MailSnackbarUpdaterImpl(ViewGroup root, LayoutInflater inflater, Context context) {
        super(root, inflater, context, new SnackbarBehaivor(context));
    }

    public MailSnackbarUpdaterImpl(ViewGroup root, LayoutInflater inflater, Context context, int type) {
        super(root, inflater, context, type, new SnackbarBehaivor(context));
    }

    public MailSnackbarUpdaterImpl(ViewGroup root, LayoutInflater inflater, Context context, boolean fullWidth) {
        super(root, inflater, context, fullWidth, new SnackbarBehaivor(context));
    }


}
