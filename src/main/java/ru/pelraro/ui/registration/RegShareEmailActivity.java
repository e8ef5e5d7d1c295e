/*
 * Shows a layout chosen by the launching intent and routes every snackbar request to a snackbar
 * updater built over that layout's coordinator view. The updater is created in onCreate, so the
 * snackbar methods may only be called after it. A cancelled folder login closes the activity.
 */
package ru.pelraro.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RegShareEmailActivity")
public class RegShareEmailActivity extends BaseMailActivity implements SnackbarUpdater {

  private SnackbarUpdaterImpl snackbarUpdater;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The "extra_content_view" extra may override the layout; without it the share-email chooser
    // layout is used.
    int layoutId = getIntent().getIntExtra("extra_content_view", R.layout.reg_share_email_chooser_activity);
    setContentView(layoutId);
    // The updater must be built after setContentView, because findViewById searches the layout set
    // on the line above.
    snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) findViewById(com.vk.superapp.R.id.coordinator_layout),
        LayoutInflater.from(this), this);
  }

  @Override
  public void replace(@NonNull SnackbarParams current, @NonNull SnackbarParams next) {
    snackbarUpdater.replace(current, next);
  }

  @Override
  public boolean showParams(@NotNull SnackbarParams snackbarParams) {
    // Always reports success, whatever display does.
    snackbarUpdater.display(snackbarParams);
    return true;
  }

  @Override
  public void dismiss(@NonNull SnackbarParams snackbarParams) {
    snackbarUpdater.dismiss(snackbarParams);
  }

  @Override
  public void onFolderLoginCancelled(MailBoxFolder folder) {
    finish();
  }
}
