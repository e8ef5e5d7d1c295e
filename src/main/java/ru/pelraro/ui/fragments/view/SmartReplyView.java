package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of suggested short replies under a read message.
 */
public class SmartReplyView extends RecyclerView {

    public SmartReplyView(Context context) {
        super(context);
    }

    public SmartReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
