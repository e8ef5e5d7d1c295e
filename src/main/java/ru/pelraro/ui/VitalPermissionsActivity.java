/*
 * Asks the user for permissions and reports the outcome to whoever started it, through the
 * activity result. The hosted fragment calls back through the grant listener: a grant ends the
 * screen with RESULT_OK, and a denial ends it with RESULT_CANCELED. Pressing the toolbar's Up
 * button also ends it with RESULT_CANCELED. Creating the screen starts a performance trace.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.tutorial.permissions.PermissionsFragment;
import ru.pelraro.ui.fragments.tutorial.permissions.VitalPermissionsFragment;

public class VitalPermissionsActivity extends AnalyticActivity implements PermissionsFragment.PermissionGrantListener {

    // region implementation of PermissionsFragment.PermissionGrantListener interface

    @Override
    public void onPermissionGranted() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPermissionDenied() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vital_permissions_activity);
        BackgroundFromNetworkSetter.create(this, (ImageView) findViewById(R.id.picture_background), R.color.bg_placeholder).apply();
        setSupportActionBar((Toolbar) findViewById(com.vk.search.R.id.toolbar));
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new VitalPermissionsFragment())
                    .commit();
        }
        // The trace starts on every onCreate, including recreation after a configuration change.
        PerformanceMonitor.getInstance(getApplicationContext()).getPermissionsAndWelcomeTrace().start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation is treated the same as a denial, so the caller cannot tell the two apart.
        if (id == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
