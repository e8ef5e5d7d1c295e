/*
 * Shows the account-deletion screen from its layout and forwards snackbar requests to an updater
 * bound to the coordinator layout. It gets Hilt injection through its Hilt_DeleteAccountActivity
 * base.
 */
package ru.pelraro.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DeleteAccountActivity")
@AndroidEntryPoint
public class DeleteAccountActivity extends Hilt_DeleteAccountActivity implements SnackbarUpdater {

    private SnackbarUpdaterImpl snackbarUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_account_activity);
        ViewGroup root = findViewById(com.vk.superapp.R.id.coordinator_layout);
        // Built right after the layout is set, because snackbar calls need it and it looks up the
        // coordinator layout.
        snackbarUpdater = new MailSnackbarUpdaterImpl(root, LayoutInflater.from(this), this);
    }

    @Override
    public void replace(@NonNull SnackbarParams old, @NonNull SnackbarParams next) {
        snackbarUpdater.replace(old, next);
    }

    /**
     * Displays through the updater and reports true in every case.
     */
    @Override
    public boolean showParams(@NotNull SnackbarParams params) {
        snackbarUpdater.display(params);
        return true;
    }

    @Override
    public void dismiss(@NonNull SnackbarParams params) {
        snackbarUpdater.dismiss(params);
    }

}
