/*
 * Hosts a single SearchMailsFragment in fragment_container and forwards snackbar, undo, back-press
 * and activity-result events to it. The fragment is created with the intent's extras only on a
 * fresh start. After recreation, its reference is restored in onAttachFragment. The toolbar
 * animator and scroll delegate are created lazily; the delegate shows or hides the toolbar through
 * the animator. Closing search, pressing home and cancelling a folder login all finish the
 * activity.
 */
package ru.pelraro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.fragments.mailbox.AbstractUndoHandlerFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.uikit.animation.ToolbarLayoutAction;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SearchActivity", logLevel = Level.D)
@AndroidEntryPoint
public class SearchActivity extends Hilt_SearchActivity implements MailsFragmentListener, ToolbarAnimatorFactory,
        SetTagInterface, EditModeListener, SnackbarUpdater, ToolbarConfigurationResolver {

    /**
     * Set in onCreate on a fresh start, or in onAttachFragment when the fragment manager restores
     * the fragment; the snackbar and undo forwarders check it for null.
     */
    private SearchMailsFragment searchFragment;
    private ToolBarAnimator toolBarAnimator;
    ToolBarAnimator.InnerScrollListenerDelegate scrollListenerDelegate;
    /**
     * Built once in onCreate by ThemeConfigToolbarConfigurationCreator and returned unchanged by
     * getToolbarConfiguration.
     */
    private ThemeToolbarConfiguration themeToolbarConfiguration;

    public class MailsScrollListenerDelegate extends ToolBarAnimator.InnerScrollListenerDelegateImpl {

        @Override
        public void setToolbarVisible(boolean visible) {
            // Reads the outer toolBarAnimator field directly rather than the lazy getter, so it
            // relies on getToolBarAnimator having created the animator. It passes the same flag as
            // both setState arguments.
            toolBarAnimator.setState(visible, visible);
        }
    }

    private Bundle createFragmentArguments() {
        // Every intent extra is copied. With no intent or no extras the bundle is empty, so the
        // fragment always receives non-null arguments.
        Bundle arguments = new Bundle();
        if (getIntent() != null && getIntent().getExtras() != null) {
            arguments.putAll(getIntent().getExtras());
        }
        return arguments;
    }

    private void forwardUndoIntent(Intent data) {
        AbstractUndoHandlerFragment fragment = searchFragment;
        if (fragment != null) {
            fragment.handleUndoIntent(data);
        }
    }

    @Override
    public void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {
        if (searchFragment != null) {
            searchFragment.replace(oldParams, newParams);
        }
    }

    @Override
    public boolean showParams(@NotNull SnackbarParams params) {
        // Returns true only when an attached fragment took the params, so a caller can tell that
        // nothing was shown.
        if (searchFragment != null) {
            searchFragment.showParams(params);
            return true;
        }
        return false;
    }

    @Override
    protected void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
        super.onRequestResult(requestCode, resultCode, data);
        // The data of every result is forwarded to the undo handler after super, whatever the
        // request or result code.
        forwardUndoIntent(data);
    }

    @Override
    public void dismiss(@NonNull SnackbarParams params) {
        if (searchFragment != null) {
            searchFragment.dismiss(params);
        }
    }

    @Override
    public void setTag(String tag) {
        //do nothing
    }

    @Override
    public void showBottomBar() {
    }

    @Override
    public void onGetMessage(MailViewFragment.GetMessageEvent event) {
        // Opens the mail named by the event, passing null as the second argument.
        openMailViewFromEvent(event, null);
    }

    @Override
    public ToolBarAnimator getToolBarAnimator() {
        // Created on first call from views found by id, so this must run after setContentView. The
        // animation setting is read once at creation; a later change in settings does not affect
        // the existing animator.
        if (toolBarAnimator == null) {
            View toolbar = findViewById(R.id.toolbar_layout);
            toolBarAnimator = ToolBarAnimatorImpl.createAnimator(findViewById(R.id.fragment_container),
                    toolbar,
                    BaseSettingsActivity.isToolbarAnimationEnabled(this));
            toolBarAnimator.addFirstAction(new ToolbarLayoutAction(toolbar));
        }
        return toolBarAnimator;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // On recreation, onCreate skips creating the fragment, so this is where the restored
        // SearchMailsFragment becomes the forwarding target again.
        if (fragment instanceof SearchMailsFragment) {
            searchFragment = (SearchMailsFragment) fragment;
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; the default handling runs only when it returns false.
        if (!searchFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_mails);
        themeToolbarConfiguration = new ThemeConfigToolbarConfigurationCreator(this).createThemeConfiguration();
        // Only on a fresh start, because on restore the fragment manager re-adds the saved
        // fragment and adding another would give two.
        if (savedInstanceState == null) {
            searchFragment = new SearchMailsFragment();
            Bundle arguments = createFragmentArguments();
            searchFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, searchFragment).commit();
        }
    }

    @Override
    public int getBottomNavigationState() {
        return -1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying "extra_undo" reach the undo handler; any other new intent gets
        // only the super handling.
        if (intent.hasExtra("extra_undo")) {
            AbstractUndoHandlerFragment fragment = searchFragment;
            if (fragment != null) {
                fragment.handleUndoIntent(intent);
            }
        }
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate() {
        if (scrollListenerDelegate == null) {
            // One delegate per activity, reused on later calls.
            scrollListenerDelegate = new MailsScrollListenerDelegate();
        }
        return scrollListenerDelegate;
    }

    @Override
    public void onContentReady() {

    }

    @Override
    public boolean isMetaThreadsMode() {
        // Returns the boolean extra under the key "exta_use_arrow_as_nav_icon", or false when it
        // is absent.
        return getIntent().getBooleanExtra("exta_use_arrow_as_nav_icon", false);
    }

    @Override
    public void closeSearch() {
        finish();
    }

    @Override
    public void handleHomePressed() {
        finish();
    }

    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
        finish();
    }

    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    public void onEditModeChanged(boolean enabled) {
        // Entering edit mode calls setState(true, false); leaving it changes nothing.
        if (enabled) {
            getToolBarAnimator().setState(true, false);
        }
    }

    @Override
    @NotNull
    public ThemeToolbarConfiguration getToolbarConfiguration() {
        return themeToolbarConfiguration;
    }

    @Override
    public int getToolbarHeight() {
        // The toolbar_min_height dimension, converted to whole pixels.
        return getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
    }
}
