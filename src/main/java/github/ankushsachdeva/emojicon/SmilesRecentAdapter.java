/*
 * Smiles adapter bound to the recents manager; update reloads the list, and the constructor fills
 * it once.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;

class SmilesRecentAdapter extends SmilesAdapter implements Updatable {
    private final SmilesRecentsManager recentsManager;

    public SmilesRecentAdapter(Context context, SmilesRecentsManager recentsManager) {
        super(context);
        this.recentsManager = recentsManager;
        update();
    }

    @Override
    public void update() {
        // Passes the manager's live list rather than a snapshot.
        setItems(recentsManager.getRecents());
    }
}
