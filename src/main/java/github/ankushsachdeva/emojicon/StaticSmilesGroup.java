/*
 * Smiles group with a fixed list parsed from a space-separated string of hex codes; each adapter
 * it creates is filled with that list.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class StaticSmilesGroup extends SmilesGroup {
    private final List<Smile> smiles;

    public StaticSmilesGroup(String emojicons, int iconRes) {
        super(iconRes);
        this.smiles = parseSmiles(emojicons);
    }

    private static List<Smile> parseSmiles(String listEmojis) {
        List<Smile> result = new ArrayList<>();
        // Empty tokens from repeated spaces are skipped: "41  42" yields two smiles, not an error.
        for (String strSmile : listEmojis.split(" ")) {
            if (!strSmile.isEmpty()) {
                result.add(new Smile(strSmile));
            }
        }
        return result;
    }

    @Override
    public EmojiAdapter createAdapter(Context context) {
        // A new adapter is built on every call, sharing the group's list.
        SmilesAdapter smilesAdapter = new SmilesAdapter(context);
        smilesAdapter.setItems(getSmiles());
        return smilesAdapter;
    }

    public List<Smile> getSmiles() {
        return smiles;
    }
}
