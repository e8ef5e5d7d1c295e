package ru.pelraro.ui.fragments.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.dialogs.ArraySelectionDialog;

/**
 * Lists where a new avatar can come from (camera, gallery...). The result carries the chosen
 * action under "extra_item_click_action" and, when one was given, the profile under
 * "EXTRA_PROFILE".
 */
public class AvatarSourceDialog extends ArraySelectionDialog {

    private static final String EXTRA_PROFILE = "EXTRA_PROFILE";

    public static AvatarSourceDialog newInstance(@StringRes int titleResId, @Nullable MailboxProfile profile,
            ChoosePhotoActions... actions) {
        Bundle args = new Bundle();
        args.putInt("title_res_id", titleResId);
        args.putSerializable("actions", actions);
        if (profile != null) {
            args.putSerializable(EXTRA_PROFILE, profile);
        }
        AvatarSourceDialog dialog = new AvatarSourceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void configureResultIntent(Intent intent, int position) {
        super.configureResultIntent(intent, position);
        if (getArguments() != null && getArguments().containsKey(EXTRA_PROFILE)) {
            intent.putExtra(EXTRA_PROFILE, getArguments().getSerializable(EXTRA_PROFILE));
        }
    }
}
