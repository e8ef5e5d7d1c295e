/*
 * Reports whether animations may run; canAnimate returns true for any context.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class Animations {

    public static boolean canAnimate(Context context) {
        return true;
    }
}
