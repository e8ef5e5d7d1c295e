/*
 * Adds no behavior to SnippetThreadItemView; both shorter constructors chain to the three-argument
 * one with null attributes and a default style of 0.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

public class AvatarSnippetThreadItemView extends SnippetThreadItemView {

    public AvatarSnippetThreadItemView(Context context) {
        this(context, null);
    }

    public AvatarSnippetThreadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarSnippetThreadItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
