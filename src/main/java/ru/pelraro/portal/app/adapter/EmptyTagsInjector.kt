/*
 * TagsInjector that ignores every item and tags value it receives.
 */
package ru.pelraro.portal.app.adapter

import android.view.View

class EmptyTagsInjector: TagsInjector {
    override fun injectTags(item: View?, tags: Any?) = Unit
}
