package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import ru.pelraro.registration.ui.Checkable;
import ru.pelraro.registration.ui.ValueChecker;

public class RegCheckRadioGroup extends RadioGroup implements Checkable<Integer> {
    public RegCheckRadioGroup(Context context) {
        super(context);
    }

    public RegCheckRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ValueChecker<Integer> valueChecker;

    @Override
    public void setValueChecker(ValueChecker<Integer> checker) {
        valueChecker = checker;
    }

    @Override
    public boolean checkValue() {
        // Checks the selected button id, which is -1 when none is selected; hidden groups always
        // pass.
        return !isShown() || (valueChecker != null && valueChecker.isValid(getContext(), getCheckedRadioButtonId()));
    }
}
