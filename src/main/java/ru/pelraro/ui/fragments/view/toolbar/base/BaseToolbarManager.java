/*
 * A ToolbarManager that does almost nothing: it passes a null activity and configuration to the
 * superclass and leaves every styling, padding, margin and attach hook empty. Its only work is
 * inflating the mails menu into the given root menu.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.fly.app.mail.R;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "BaseToolbarManager")
public class BaseToolbarManager extends ToolbarManager {

	private static final Log log = Log.getLog(BaseToolbarManager.class);

    @Override
    public void applyTopPadding() {
    }

    /**
     * Protected, so only subclasses or code in the same package can create it, and no activity or
     * configuration is ever available to it.
     */
    protected BaseToolbarManager() {
        super(null, null);
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void applyEndMargin(View view) {
    }

    @Override
    public void inflateMenu(Menu rootMenu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.mails, rootMenu);
    }

    @Override
    public void applyToolbarStyle() {
    }

    @Override
    public void applyNavigationBarColor(Activity activity) {
    }
}
