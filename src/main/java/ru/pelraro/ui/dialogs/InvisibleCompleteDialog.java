/*
 * Base for command-completion dialogs that run as plain fragments with no dialog window, since
 * setShowsDialog(false) is applied once the fragment is created.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

public abstract class InvisibleCompleteDialog extends BaseCommandCompleteDialog {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setShowsDialog(false);
    }
}
