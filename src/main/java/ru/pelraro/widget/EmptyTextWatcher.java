package ru.pelraro.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher that does nothing, for subclasses that need one callback only.
 */
public class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
