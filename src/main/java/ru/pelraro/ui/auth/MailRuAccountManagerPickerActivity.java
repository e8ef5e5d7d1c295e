/*
 * Account-manager picker screen that installs dynamic strings before setup, loads a network
 * background into picture_background, and reads resources from the application context.
 */
package ru.pelraro.ui.auth;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import com.fly.app.mail.R;

import ru.pelraro.auth.AccountManagerPickerActivity;
import ru.pelraro.config.translations.DynamicStringsFactoryInstaller;
import ru.pelraro.ui.BackgroundFromNetworkSetter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailRuAccountManagerPickerActivity", logLevel = Level.D)
public class MailRuAccountManagerPickerActivity extends AccountManagerPickerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate so it is in place while the base class builds the
        // screen.
        DynamicStringsFactoryInstaller.installCompatFactory(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so picture_background must already exist in the layout the
        // base class set.
        BackgroundFromNetworkSetter.create(this, (ImageView) findViewById(R.id.picture_background),
                R.color.bg_placeholder).apply();
    }

    @Override
    public Resources getResources() {
        // Resources come from the application context instead of the activity's own.
        return getApplicationContext().getResources();
    }
}
