package ru.pelraro.ui.settings;

import android.os.Bundle;
import android.widget.FrameLayout;

import ru.pelraro.ui.folder.settings.FoldersSettingsFragment;

/**
 * Folder settings: hosts the folder list where folders are renamed and deleted.
 */
public class FoldersSettingsActivity extends Hilt_FoldersSettingsActivity {

    private static final String TAG_FOLDERS = "folders_settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(com.fly.app.mail.R.id.ui_screens_fragment_container);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(TAG_FOLDERS) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new FoldersSettingsFragment(), TAG_FOLDERS)
                    .commit();
        }
    }
}
