/*
 * Declares a hook that attaches tags to a view that may be null.
 */
package ru.pelraro.portal.app.adapter

import android.view.View

interface TagsInjector {
    fun injectTags(v: View?, tags: Any?)
}
