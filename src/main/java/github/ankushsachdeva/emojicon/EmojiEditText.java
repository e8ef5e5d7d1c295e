/*
 * EditText that passes each newly inserted text range to a StickersReplacer, which also receives
 * the image loader.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class EmojiEditText extends EditText {

    private StickersReplacer replacer;

    public EmojiEditText(Context context) {
        super(context);
        // Both constructors create the replacer, so setImageLoader and onTextChanged can use it.
        initReplacer();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReplacer();
    }

    private void initReplacer() {
        replacer = new StickersReplacer(this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Log.d("edittext", "changed " + text + " " + start + " " + lengthBefore + " " + lengthAfter);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only insertions matter: start and lengthAfter mark the new characters, and pure
        // deletions (lengthAfter 0) skip replacement.
        if (lengthAfter > 0) {
            replacer.replaceStickers(getEditableText(), start, lengthAfter);
        }
    }

    public void setImageLoader(EmojiImageLoader imageLoader) {
        replacer.setImageLoader(imageLoader);
    }
}
