/*
 * Builds the item interactors on top of the default SharedPreferences of one fragment. Each
 * interactor is requested from that fragment's InteractorObtainer, keyed by its implementation
 * class and the preference key. A lambda is passed that builds the instance with the shared
 * preferences and the item's arguments.
 */
package ru.pelraro.settings.items

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.settings.items.checkbox.CheckboxInteractor
import ru.pelraro.settings.items.checkbox.CheckboxInteractorImpl
import ru.pelraro.settings.items.list.ListItemInteractor
import ru.pelraro.settings.items.list.ListItemInteractorImpl
import ru.pelraro.settings.items.statefultext.StatefulTextItemInteractor
import ru.pelraro.settings.items.statefultext.StatefulTextItemInteractorImpl

open class ItemsInteractorFactoryImpl(fragment: Fragment) : ItemsInteractorFactory {

    /**
     * Both properties are set at construction and are internal, so other code in the module, such
     * as subclasses of this open class, can reach the same obtainer and preferences.
     */
    internal val interactorObtainer: InteractorObtainer = InteractorObtainers.forFragment(fragment)
    /**
     * This reads fragment.context at construction, so the factory must be created while the
     * fragment has a context.
     */
    internal val sharedPreferences: SharedPreferences = PreferenceManager
        .getDefaultSharedPreferences(fragment.context)!!

    override fun createCheckboxItemInteractor(prefKey: String, defaultValue: Boolean): CheckboxInteractor {
        return interactorObtainer
            .obtainKeyed(CheckboxInteractorImpl::class.java, prefKey) {
                CheckboxInteractorImpl(
                    preferences = sharedPreferences,
                    prefKey = prefKey,
                    defaultValue = defaultValue
                )
            }
    }

    /**
     * The key pairs the class with prefKey, so two item kinds that use the same prefKey are still
     * requested under different keys.
     */
    override fun createStatefulTextItemInteractor(prefKey: String, additionalCondition: Boolean): StatefulTextItemInteractor {
        return interactorObtainer
            .obtainKeyed(StatefulTextItemInteractorImpl::class.java, prefKey) {
                StatefulTextItemInteractorImpl(
                    sharedPref = sharedPreferences,
                    prefKey = prefKey,
                    additionalCondition = additionalCondition
                )
            }
    }

    override fun createListItemInteractor(prefKey: String, defaultValue: String): ListItemInteractor {
        return interactorObtainer
            .obtainKeyed(ListItemInteractorImpl::class.java, prefKey) {
                ListItemInteractorImpl(
                    preferences = sharedPreferences,
                    prefKey = prefKey,
                    defaultValue = defaultValue
                )
            }
    }

}
