/*
 * Callback told the TabType whenever the selected tab changes.
 */
package github.ankushsachdeva.emojicon;

public interface EmojiTabChangeListener {
    void onTabChanged(TabType tab);
}
