/*
 * Compose screen for editing an existing message, built on FilledMailActivity's flow and allowed
 * to show over a non-secure lock screen.
 */
package ru.pelraro.ui.writemail;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.ui.fragments.mailbox.newmail.EditNewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "EditNewMailActivity")
@AndroidEntryPoint
public class EditNewMailActivity extends Hilt_EditNewMailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // FLAG_DISMISS_KEYGUARD makes showing this window dismiss a non-secure keyguard, so the
        // editor is usable without unlocking first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail newEmailSource) {
        // Overrides FilledMailActivity's one-argument route, so the fragment receives every raw
        // intent extra, or null when the intent carries none, instead of the parsed
        // NewMailParameters.
        return EditNewMailFragment.newInstance(getIntent().getExtras());
    }
}
