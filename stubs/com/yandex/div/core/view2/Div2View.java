// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core.view2;

import android.widget.FrameLayout;

import com.yandex.div.DivDataTag;
import com.yandex.div.core.Div2Context;
import com.yandex.div2.DivData;

public class Div2View extends FrameLayout {
    public Div2View(Div2Context context) {
        super(context);
    }

    public boolean a0(DivData data, DivDataTag tag) {
        return false;
    }

    public void o0(int orientation) {
    }
}
