/*
 * A platform Dialog whose content, buttons and key handling come from an AlertController bound to
 * this dialog's own window. The constructor picks the theme, then builds the controller from the
 * themed context and window. onCreate has the controller install its layout, and key events go to
 * the controller before the Dialog defaults. Title, icon, message and button setters forward to
 * the controller, which also answers button and list-view lookups.
 */
package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ru.pelraro.uikit.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AlertDialogImpl extends Dialog implements AlertDialog {

    // Package-private so PreLollipopDialogCreator can apply AlertParams to it before the dialog is
    // first created.
    AlertController alertController;

    AlertDialogImpl(Context context, int themeResId, boolean createContextThemeWrapper) {
        super(context, resolveDialogTheme(context, themeResId));
        alertController = new AlertController(getContext(), this, getWindow());
    }

    // A value below the resource-id range, such as 0, means no explicit theme, so the context
    // theme's alertDialogTheme attribute is used. A real style id passes through unchanged.
    static int resolveDialogTheme(Context context, int resid) {
        if (resid >= 0x01000000) {   // start of real resource IDs.
            return resid;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller builds its views here, after super.onCreate, so anything applied to it
        // before the dialog was shown is in place when the layout is built.
        alertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the first chance at the key; a true result means it consumed the
        // event and the Dialog handling is skipped.
        if (alertController.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (alertController.onKeyUp(keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setButton(int whichButton, CharSequence text,
                          OnClickListener listener) {
        alertController.setButton(whichButton, text, listener, null);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The Dialog title and the controller's own title view are both updated, so the two never
        // disagree.
        super.setTitle(title);
        alertController.setTitle(title);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence text,
                          DialogInterface.OnClickListener listener) {
        // The one-argument form always sets the positive button.
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    @Override
    public Dialog getDialog() {
        return this;
    }

    @Override
    public TextView getMessageView() {
        // Looks the message view up by id inside the content that the controller installed.
        return (TextView) findViewById(R.id.r);
    }

    @Override
    public Button getButton(int whichButton) {
        return alertController.getButton(whichButton);
    }

    @Override
    public ListView getListView() {
        return alertController.getListView();
    }

    @Override
    public void setIcon(int id) {
        alertController.setIcon(id);
    }

    @Override
    public void setMessage(CharSequence message) {
        alertController.setMessage(message);
    }
}
