package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;

import ru.pelraro.Authenticator.R;
import ru.pelraro.registration.ui.Checkable;
import ru.pelraro.registration.ui.ValueChecker;
import ru.pelraro.uikit.view.FontEditText;

/**
 * Text field that shows an error drawable state and checks its value with a checker that is
 * plugged in.
 */
public class RegCheckEditText extends FontEditText implements RegViewInterface, Checkable<String> {
    public RegCheckEditText(Context context) {
        this(context, null);
    }

    public RegCheckEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RegCheckEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean hasError = false;
    private ValueChecker<String> valueChecker;

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int stateCount = 1;
        // One extra slot is kept for the error state.
        final int[] viewState = super.onCreateDrawableState(extraSpace + stateCount);
        if (hasError) {
            mergeDrawableStates(viewState, errorState);
        }
        return viewState;
    }

    @Override
    public void setErrorVisible(boolean visible) {
        if (visible != hasError) {
            hasError = visible;
            refreshDrawableState();
        }
    }

    private static final int[] errorState = {R.attr.c};

    @Override
    public String getText3() {
        return getHint().toString();
    }

    @Override
    public void setValueChecker(ValueChecker<String> checker) {
        valueChecker = checker;
    }

    @Override
    public boolean checkValue() {
        // Hidden fields pass; a visible field without a checker fails.
        return !isShown() || (valueChecker != null && valueChecker.isValid(getContext(), getText().toString()));
    }
}
