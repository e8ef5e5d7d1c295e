/*
 * Popup tab kinds. fromPos maps 0 to SMILES and 1 to STICKERS, and throws for any other position.
 */
package github.ankushsachdeva.emojicon;

public enum TabType {
    SMILES, STICKERS;

    static TabType fromPos(int pos) {
        return TabType.values()[pos];
    }

}
