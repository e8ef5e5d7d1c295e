/*
 * Asks for confirmation to close: yes finishes the host activity, no does nothing, and the title
 * comes from the app name string.
 */
package ru.pelraro.ui.dialogs;

import com.fly.app.mail.R;

public class FeedbackClosingDialog extends BaseClosingDialog {
    @Override
    int getMessageRes() {
        return R.string.mailbox_create_new_cancel_confirm;
    }

    @Override
    void onNoClicked() {}

    @Override
    void onYesClicked() {
        getActivity().finish();
    }

    @Override
    int getTitleRes() {
        return com.vk.search.R.string.app_name;
    }
}
