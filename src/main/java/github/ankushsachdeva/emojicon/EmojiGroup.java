/*
 * One emoji category that builds the grid adapter for its page.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;

interface EmojiGroup<T> {
    EmojiAdapter<T, ?> createAdapter(Context context);
}
