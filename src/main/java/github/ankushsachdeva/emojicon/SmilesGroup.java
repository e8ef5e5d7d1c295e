/*
 * Base for smile tabs, holding the icon resource shown on the group's tab.
 */
package github.ankushsachdeva.emojicon;

abstract class SmilesGroup implements EmojiGroup<Smile> {
    private final int iconRes;

    public SmilesGroup(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
