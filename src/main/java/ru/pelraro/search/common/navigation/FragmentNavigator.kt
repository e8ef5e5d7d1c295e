/*
 * Base for navigators whose subclasses supply the container id that fragments are placed into.
 */
package ru.pelraro.search.common.navigation

import androidx.appcompat.app.AppCompatActivity

abstract class FragmentNavigator(private var activity: AppCompatActivity? = null) {

    internal abstract fun getFragmentContainerId(): Int
}
