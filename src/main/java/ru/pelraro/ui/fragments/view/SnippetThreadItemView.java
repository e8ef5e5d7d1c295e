package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A thread's row in the mail list with a snippet; laid out as a mail's ({@link SnippetMailsItemView}).
 */
public class SnippetThreadItemView extends SnippetMailsItemView {

    public SnippetThreadItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
