/*
 * Compound letter view whose addBubble rebuilds each incoming bubble from its email alone, so only
 * the address carries over into the bubble the base class adds.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView;
import ru.pelraro.ui.fragments.mailbox.newmail.EmailBubble;

public class FilterFromView extends CompoundLetterView {
    public FilterFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterFromView(Context context) {
        super(context);
    }

    @Override
    public void addBubble(@NotNull EmailBubble emailBubble) {
        super.addBubble(new EmailBubble(emailBubble.getEmail()));
    }
}
