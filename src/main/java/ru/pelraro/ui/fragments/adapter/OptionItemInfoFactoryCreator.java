/*
 * Always returns a new LeelooOptionItemInfoFactory built around the given context.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

public class OptionItemInfoFactoryCreator {

    public static OptionItemInfoFactory createFactory(Context context) {
        return new LeelooOptionItemInfoFactory(context);
    }
}
