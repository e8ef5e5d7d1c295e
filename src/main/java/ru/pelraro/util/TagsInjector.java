package ru.pelraro.util;

import android.view.View;

/**
 * Both methods are no-ops and never touch the view.
 */
public class TagsInjector {

    public void setTag(View parent, Object value) {
    }

    public void setTagWithId(View parent, int tagId, Object value) {
    }

}
