/*
 * Single-method callback that hands a navigation Intent to its implementer.
 */
package ru.pelraro.auth;

import android.content.Intent;

interface FragmentNavigatorInterface {
    void navigateTo(Intent intent);
}
