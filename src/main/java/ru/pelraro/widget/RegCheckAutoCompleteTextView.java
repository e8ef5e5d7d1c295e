package ru.pelraro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

import ru.pelraro.Authenticator.R;
import ru.pelraro.registration.ui.Checkable;
import ru.pelraro.registration.ui.ValueChecker;
import ru.pelraro.uikit.view.FilteredAutoCompleteTextView;

public class RegCheckAutoCompleteTextView extends FilteredAutoCompleteTextView implements RegViewInterface, Checkable<String> {
    public RegCheckAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public RegCheckAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public RegCheckAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean hasError = false;
    private ValueChecker<String> valueChecker;
    /**
     * This field initialiser runs after the super constructor, so it reads any hint already set
     * from the attributes.
     */
    private String originalHint = getHint() != null ? getHint().toString() : null;

    public void setHintResource(@StringRes int resourceId) {
        setHint(resourceId);
        originalHint = getHint().toString();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is kept for the error state added below.
        final int stateCount = 1;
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
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            setHint(originalHint);
        }
    }

    @Override
    public void showDropDown() {
        super.showDropDown();
        // Hides the hint while suggestions are shown; it is restored when focus is lost.
        setHint(null);
    }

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
        // Hidden fields always pass; visible fields fail when no checker is set.
        return !isShown() || (valueChecker != null && valueChecker.isValid(getContext(), getText().toString()));
    }

    /**
     * Suggestions are shown even for empty input.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
