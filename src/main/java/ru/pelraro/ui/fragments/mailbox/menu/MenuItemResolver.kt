/*
 * Base for one menu item's rule: subclasses must implement isEnabled, while title and action
 * default to null.
 */
package ru.pelraro.ui.fragments.mailbox.menu

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager

abstract class MenuItemResolver<ResolveContext>(val context: Context) {

    /**
     * Created on first access, so resolvers that never read it skip the lookup.
     */
    protected val dataManager: CommonDataManager by lazy {
        CommonDataManager.from(context)
    }

    abstract fun isEnabled(resolveContext: ResolveContext): Boolean

    open fun getAction(resolveContext: ResolveContext): Int? {
        return null
    }

    open fun getTitle(resolveContext: ResolveContext): CharSequence? {
        return null
    }

}
