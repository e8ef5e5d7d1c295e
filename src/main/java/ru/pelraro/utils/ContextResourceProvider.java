/*
 * Implements ResourceProvider by forwarding each lookup to the Resources taken from a Context when
 * create is called. The private constructor leaves create as the only way to build one. Strings,
 * formatted strings and integers are all read from that one Resources instance.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

public class ContextResourceProvider implements ResourceProvider {

    private final Resources resources;

    private ContextResourceProvider(Resources resources) {
        this.resources = resources;
    }

    public static ResourceProvider create(Context context) {
        return new ContextResourceProvider(context.getResources());
    }

    @Override
    public String getFormattedString(int stringResId, @NonNull Object... formatArgs) {
        // Resources.getString formats the resource text with formatArgs the way String.format
        // does.
        return resources.getString(stringResId, formatArgs);
    }

    @Override
    public int getIntegerRes(int id) {
        return resources.getInteger(id);
    }

    @Override
    public String getString(int stringResId) {
        return resources.getString(stringResId);
    }
}
