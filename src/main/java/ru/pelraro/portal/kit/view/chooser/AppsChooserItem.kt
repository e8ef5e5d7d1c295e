package ru.pelraro.portal.kit.view.chooser

/**
 * A row of the apps chooser: an app or a category heading.
 */
sealed class AppsChooserItem {
    abstract val appId: String
    abstract val isPermanent: Boolean
    abstract var isChosen: Boolean
    abstract val viewType: Int
}
