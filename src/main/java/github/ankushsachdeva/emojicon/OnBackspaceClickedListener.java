/*
 * Callback fired when the popup's backspace key is pressed, receiving the popup view.
 */
package github.ankushsachdeva.emojicon;

import android.view.View;

public interface OnBackspaceClickedListener {
    void onBackspaceClicked(View emojiconsPopup);
}
