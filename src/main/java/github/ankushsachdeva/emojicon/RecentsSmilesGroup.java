/*
 * Smiles group whose adapter shows the recents manager's list instead of a fixed set of smiles.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;

class RecentsSmilesGroup extends SmilesGroup {
    private final SmilesRecentsManager recentsManager;

    public RecentsSmilesGroup(SmilesRecentsManager recentsManager, int iconRes) {
        super(iconRes);
        this.recentsManager = recentsManager;
    }

    @Override
    public EmojiAdapter createAdapter(Context context) {
        return new SmilesRecentAdapter(context, recentsManager);
    }
}
