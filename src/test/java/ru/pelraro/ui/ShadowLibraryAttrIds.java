package ru.pelraro.ui;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part of resource linking: the R classes kept in the tree (androidx.coordinatorlayout's among them)
 * name their attrs 0x7f04xxxx, where the resource tool that builds the app's resources gives every attr the type
 * 0x01 at the same entry (0x7f01xxxx). Styleables read with such ids are read with the ids the layouts carry.
 */
@Implements(Resources.Theme.class)
public class ShadowLibraryAttrIds {

    @RealObject
    private Resources.Theme realTheme;

    @Implementation
    protected TypedArray obtainStyledAttributes(AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return reflector(ThemeReflector.class, realTheme).obtainStyledAttributes(set, linked(attrs), defStyleAttr, defStyleRes);
    }

    private static int[] linked(int[] attrs) {
        int[] ids = attrs.clone();
        for (int i = 0; i < ids.length; i++) {
            if ((ids[i] & 0xffff0000) == 0x7f040000) {
                ids[i] = 0x7f010000 | (ids[i] & 0xffff);
            }
        }
        return ids;
    }

    @ForType(Resources.Theme.class)
    interface ThemeReflector {
        @Direct
        TypedArray obtainStyledAttributes(AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes);
    }
}
