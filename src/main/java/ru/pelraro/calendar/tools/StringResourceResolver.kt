/*
 * Implements StringResolver by holding the given Android Resources privately, with no members
 * added.
 */
package ru.pelraro.calendar.tools

import android.content.res.Resources

class StringResourceResolver(
    private val resources: Resources
): StringResolver {

}
