/*
 * Hosts an AccessFragment that is added without a container view under the tag "accessor_fragment"
 * and forwards events to that fragment's accessor component.
 */
package ru.pelraro.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AccessActivity")
public class AccessActivity extends BaseMailActivity {

    private AccessFragment accessFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the fragment is added and the pending transaction runs at once, so it
        // is attached before onCreate returns; after recreation the restored instance is found by
        // tag.
        if (savedInstanceState == null) {
            accessFragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(accessFragment, "accessor_fragment").commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } else {
            accessFragment = (AccessFragment) getSupportFragmentManager().findFragmentByTag("accessor_fragment");
        }
    }

    /**
     * Depends on accessFragment having been set in onCreate.
     */
    public void postEvent(BaseAccessEvent<?, ?> accessEvent) {
        accessFragment.getAccessorComponent().dispatchEvent(accessEvent);
    }

    /**
     * Subclasses can override this to supply their own AccessFragment subtype.
     */
    @NonNull
    protected AccessFragment createFragment() {
        return new AccessFragment();
    }

    public AccessFragment getAccessFragment() {
        return accessFragment;
    }
}
