/*
 * A lighter recipient field that inflates a simple bubble layout and shows only the display name,
 * keeping the email in the text view's tag as the parent class does. No avatar is loaded and no
 * address is excluded from suggestions. Clicking a bubble sends focus to the edit text. The click
 * handler is set again after each reset and after each selection clear, so this stays true after
 * those calls.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vk.qr.R;

public class CommonCompoundLetterView extends CompoundLetterView {

    public CommonCompoundLetterView(Context context) {
        super(context);
    }

    public CommonCompoundLetterView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected View createBubbleView() {
        // Uses the parent's inflater, which is set in the parent's init before any bubble can be
        // created.
        return getInflater().inflate(com.fly.app.mail.R.layout.simple_bubble_item, null);
    }

    @Override
    protected void resetBubble(View bubble) {
        super.resetBubble(bubble);
        bubble.setOnClickListener(focusClickListener);
    }

    @Override
    public void clearSelection(View bubble) {
        super.clearSelection(bubble);
        bubble.setOnClickListener(focusClickListener);
    }

    @Override
    protected void bindBubble(EmailBubble bubble, View view) {
        TextView bubbleText = (TextView) view.findViewById(R.id.text);
        bubbleText.setText(bubble.displayName);
        // Other methods of the parent read the tag as the bubble's address, for example
        // removeBubble and getRfc822Tokens.
        bubbleText.setTag(bubble.email);
    }

    /**
     * Shared by all bubbles; it focuses the edit text and does not select the bubble.
     */
    View.OnClickListener focusClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            getEditText().requestFocus();
        }
    };
}
