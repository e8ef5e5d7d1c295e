/*
 * Holds the outcome of menu resolution for each id. Builder runs each resolver against one shared
 * context, and countEnabled tallies the enabled items.
 */
package ru.pelraro.ui.fragments.mailbox.menu

data class Resolution(val items: Map<Int, Item>) {

    fun countEnabled(): Int {
        var result = 0
        // An empty map yields 0.
        if (!items.isEmpty()) {
            for (entry in items) {
                if (entry.value.isEnabled) {
                    result++
                }
            }
        }
        return result
    }

    open class Builder<ResolutionContext> {
        fun resolve(
                resolvers: Map<Int, MenuItemResolver<ResolutionContext>>,
                resolveContext: ResolutionContext
        ): Resolution {
            return Resolution(resolvers.map {
                val resolver = it.value

                // Title and action are requested only from enabled resolvers; disabled ones always
                // get Item(false, null, null).
                it.key to if (resolver.isEnabled(resolveContext)) {
                    Item(true, resolver.getTitle(resolveContext), resolver.getAction(resolveContext))
                } else {
                    Item(false, null, null)
                }
            }.toMap())
        }
    }

    data class Item(
            val isEnabled: Boolean,
            val title: CharSequence?,
            val action: Int?
    )
}
