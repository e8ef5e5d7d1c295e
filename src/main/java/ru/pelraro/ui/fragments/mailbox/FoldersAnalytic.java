/*
 * Sends navigation drawer and folder-list analytics events, adding data read from the section
 * adapter, the folder section view and the data manager. Badge counts come from the section view
 * and are turned into capped text by formatCount. The folder name is that of the folders manager's
 * default folder. Every event is sent through the application context; the stored context is
 * otherwise used for settings and resources.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.folder.chooser.FolderSectionView;
import ru.pelraro.ui.fragments.adapter.MyTargetSectionsAdapter;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

public class FoldersAnalytic {

    private final Context context;
    private final MyTargetSectionsAdapter sectionsAdapter;
    private final FolderSectionView sectionView;
    private final DataManager dataManager;
    private final AccessibilityErrorDelegate errorDelegate;

    public FoldersAnalytic(Context context, MyTargetSectionsAdapter sectionsAdapter, FolderSectionView sectionView,
                           CommonDataManager dataManager, AccessibilityErrorDelegate errorDelegate) {
        this.context = context;
        this.sectionsAdapter = sectionsAdapter;
        this.sectionView = sectionView;
        this.dataManager = dataManager;
        this.errorDelegate = errorDelegate;
    }

    /**
     * Counts below 100 are sent as digits, larger ones as a fixed label: 42 gives "42", while 100
     * or 250 give "99+".
     */
    private String formatCount(Integer messagesCount) {
        if (messagesCount < 100) {
            return String.valueOf(messagesCount);
        } else {
            return "99+";
        }
    }

    /**
     * Looks up the folders manager's default folder, with access errors routed to errorDelegate;
     * returns null when no folder has that id.
     */
    @Nullable
    private String getCurrentFolderName() {
        FoldersManager foldersManager = dataManager.getFoldersManager();
        MailBoxFolder currentFolder = foldersManager.getFolderById(new AccessCallBackHolder(errorDelegate, null),
                foldersManager.getDefaultFolderId());
        return currentFolder != null ? currentFolder.getName() : null;
    }

    /**
     * True only when the user's advertising setting is on and the app's adman_enable resource flag
     * is true.
     */
    private boolean isAdmanEnabled() {
        return BaseSettingsActivity.isAdvertisingEnabled(context) && context.getResources().getBoolean(R.bool.adman_enable);
    }

    private int getSectionsCount() {
        return sectionsAdapter.getCount();
    }

    private Integer getBadgeCount() {
        return sectionView.getItemCount();
    }

    /**
     * Drawer expanded and drawer opened send the same pair: the adapter's section count and the
     * formatted badge count from the section view.
     */
    private void sendDrawerExpanded(Integer badgeCount) {
        MailAppDependencies.analytics(getAppContext()).sendOnDrawerExpanded(getSectionsCount(), formatCount(badgeCount));
    }

    private void sendDrawerOpened(Integer badgeCount) {
        MailAppDependencies.analytics(getAppContext()).sendOnDrawerOpened(getSectionsCount(), formatCount(badgeCount));
    }

    /**
     * Analytics calls get the application context rather than the context passed in, which may be
     * shorter-lived.
     */
    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public void onClearBinClicked() {
        MailAppDependencies.analytics(getAppContext()).onClearBinActionFinished();
    }

    public void onClearSpamClicked() {
        MailAppDependencies.analytics(getAppContext()).onClearSpamActionFinished();
    }

    public void onDrawerExpanded() {
        sendDrawerExpanded(getBadgeCount());
    }

    public void onDrawerHeaderClick() {
        MailAppDependencies.analytics(getAppContext()).onDrawerHeaderClick();
    }

    public void onDrawerOpened() {
        sendDrawerOpened(getBadgeCount());
    }

    public void onFoldersVisible() {
        MailAppDependencies.analytics(getAppContext()).onFoldersBecomeVisible(isAdmanEnabled(),
                getCurrentFolderName(), getSectionsCount());
    }

}
