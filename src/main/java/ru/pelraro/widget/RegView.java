package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A registration field group: its input views plus an error line under them, shown while the
 * group has an error.
 */
public class RegView extends LinearLayout implements RegViewInterface {

    private TextView errorView;
    private CharSequence errorText;

    public RegView(Context context) {
        this(context, null);
    }

    public RegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setErrorText(CharSequence text) {
        errorText = text;
        if (errorView != null) {
            errorView.setText(text);
        }
    }

    @Override
    public void setErrorVisible(boolean visible) {
        if (errorView == null && visible) {
            errorView = new TextView(getContext());
            errorView.setText(errorText);
            addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RegViewInterface) {
                ((RegViewInterface) child).setErrorVisible(visible);
            }
        }
    }

    /** The title (hint) of the group's first input, which names the group in its error messages. */
    @Override
    public String getText3() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                CharSequence hint = ((EditText) child).getHint();
                return hint == null ? "" : hint.toString();
            }
        }
        return "";
    }
}
