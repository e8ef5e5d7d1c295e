/*
 * Keeps up to 50 recently used smiles, newest first, in memory and stores them in the private
 * "emojicon" preferences as hex codes joined by spaces. addRecent changes only memory; saveRecents
 * must be called to persist. The last shown recents page is stored separately.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.LinkedList;

class SmilesRecentsManager {
    private final LinkedList<Smile> recentSmiles;
    private Context context;

    public SmilesRecentsManager(Context context) {
        // Holds the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        recentSmiles = loadRecents();
    }

    private LinkedList<Smile> loadRecents() {
        String strRecents = getPreferences().getString("recent_emojis", "");
        if (strRecents != null) {
            // Reuses the group parser, so the stored format is the same hex-code list that group
            // resources use.
            StaticSmilesGroup recentsGroup = new StaticSmilesGroup(strRecents, 0);
            return new LinkedList<>(recentsGroup.getSmiles());
        } else {
            return new LinkedList<>();
        }
    }

    /**
     * Moving an existing smile to the front keeps entries unique. Example: [a, b, c] plus b
     * becomes [b, a, c]; a 51st entry drops the oldest.
     */
    public void addRecent(Smile smile) {
        if (recentSmiles.contains(smile)) {
            recentSmiles.remove(smile);
        }
        recentSmiles.addFirst(smile);
        while (recentSmiles.size() > 50) {
            recentSmiles.removeLast();
        }
    }


    public void saveRecents() {
        StringBuilder sb = new StringBuilder();
        Iterator<Smile> recentsIterator = recentSmiles.iterator();
        while (recentsIterator.hasNext()) {
            // Adds a space only between entries, so the string has no trailing separator.
            sb.append(recentsIterator.next().toHexString()).append(recentsIterator.hasNext() ? " " : "");
        }
        // apply writes in the background.
        getPreferences().edit().putString("recent_emojis", sb.toString()).apply();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("emojicon", Context.MODE_PRIVATE);
    }

    public LinkedList<Smile> getRecents() {
        return recentSmiles;
    }

    public int getRecentPage() {
        return getPreferences().getInt("recent_page", 0);
    }

    public void setRecentPage(int currentItem) {
        // Unlike saveRecents, commit writes synchronously.
        getPreferences().edit().putInt("recent_page", currentItem).commit();
    }
}
