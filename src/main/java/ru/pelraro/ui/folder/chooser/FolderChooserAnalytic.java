/*
 * Sends an analytics event the first time each meta folder appears in a folder chooser adapter
 * during a tracking session. start() clears the set of reported ids, turns tracking on and scans
 * the adapter immediately. reportMetaFolders() can be called again as the adapter's contents
 * change. stop() turns tracking off, so later scans do nothing until start() runs again and allows
 * every meta folder to be reported anew.
 */
package ru.pelraro.ui.folder.chooser;

import android.content.Context;

import java.util.HashSet;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.ui.fragments.adapter.folders.MultiHoldersAdapter;

public class FolderChooserAnalytic {

    private final MultiHoldersAdapter adapter;
    /**
     * Ids already reported in the current session; only start() empties the set.
     */
    private final HashSet<Long> reportedFolderIds = new HashSet<>();
    private final Context context;
    private boolean tracking = false;

    public FolderChooserAnalytic(MultiHoldersAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    public void start() {
        reportedFolderIds.clear();
        tracking = true;
        reportMetaFolders();
    }

    // Reports each meta folder in the adapter once while tracking is active.
    public void reportMetaFolders() {
        if (adapter != null && tracking) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // Folders are identified by item id rather than by position. A folder that moves
                // to another position is therefore not reported a second time, and a null adapter
                // makes the scan a no-op.
                long itemId = adapter.getItemId(position);
                if (ContextualMailBoxFolder.isMetaFolder(itemId)
                    && !reportedFolderIds.contains(itemId)) {
                    MailAppDependencies.analytics(context).onMetaThreadFolderShown();
                    reportedFolderIds.add(itemId);
                }
            }
        }
    }

    public void stop() {
        tracking = false;
    }
}
