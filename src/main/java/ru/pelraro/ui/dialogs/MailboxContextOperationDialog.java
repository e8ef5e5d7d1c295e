/*
 * Base for access dialogs that get the shared CommonDataManager from the activity when they are
 * attached.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;

import ru.pelraro.logic.content.impl.CommonDataManager;

public abstract class MailboxContextOperationDialog extends AbstractAccessDialogFragment {

    private CommonDataManager commonDataManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        commonDataManager = CommonDataManager.getInstance(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
