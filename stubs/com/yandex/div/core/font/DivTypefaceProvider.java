// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core.font;

import android.graphics.Typeface;

public interface DivTypefaceProvider {
    Typeface getLight();

    Typeface getRegular();

    Typeface getMedium();

    Typeface getBold();
}
