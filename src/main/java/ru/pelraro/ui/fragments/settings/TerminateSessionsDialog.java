/*
 * Confirmation dialog for terminating sessions that carries a profile name in its arguments and,
 * when OK is pressed, hands it back to the target fragment through onActivityResult with
 * RESULT_OK. No checkbox is shown.
 */
package ru.pelraro.ui.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.dialogs.RepeatingDialog;

public class TerminateSessionsDialog extends RepeatingDialog {

    public static TerminateSessionsDialog newInstance(String profileName) {
        TerminateSessionsDialog dialog = new TerminateSessionsDialog();
        Bundle args = RepeatingDialog.createBundleBuilder()
                .setTitleRes(R.string.terminate_sessions)
                .setMessageRes(R.string.terminate_sessions_message)
                .build();
        // Stored under the same "EXTRA_PROFILE" key that onOkClicked reads back and puts into the
        // result intent.
        args.putString("EXTRA_PROFILE", profileName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onOkClicked() {
        // Without a target fragment, pressing OK sends no result.
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PROFILE", getArguments().getString("EXTRA_PROFILE"));
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    public boolean isCheckboxVisible() {
        return false;
    }
}
