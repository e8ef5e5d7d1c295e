/*
 * Shows ViewFilterFragment, built from the launching intent, in a single fragment container with
 * the default status bar styling.
 */
package ru.pelraro.ui;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterFragment;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FilterActivity")
public class FilterActivity extends BaseMailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        StatusBarConfigurator.applyDefault(this);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start and restored state is kept.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, ViewFilterFragment.fromIntent(getIntent()));
        }
    }
}
