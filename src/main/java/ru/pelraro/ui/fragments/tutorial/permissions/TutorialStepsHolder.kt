/*
 * Builds TutorialConfigurator instances from ordered LinkedLists of fragment factories. The list
 * comes from the caller's factories, from a fixed list chosen by flavor name, or is empty.
 */
package ru.pelraro.ui.fragments.tutorial.permissions

import android.content.Context

import java.util.LinkedList

import ru.pelraro.ui.welcome.TutorialConfigurator
import ru.pelraro.ui.welcome.factory.ContactsPermissionFragmentFactory
import ru.pelraro.ui.welcome.factory.FragmentFactory
import ru.pelraro.ui.welcome.factory.PrivacyPolicyPermissionFragmentFactory
import ru.pelraro.ui.welcome.factory.ReadWriteMediaPermissionFragmentFactory
import ru.pelraro.ui.welcome.factory.WelcomeFragmentFactory

class TutorialStepsHolder {

    fun createFromFactories(vararg factories: FragmentFactory): TutorialConfigurator {
        // Keeps the vararg order. With no arguments it gives the same empty list as createEmpty.
        return factories.toCollection(LinkedList<FragmentFactory>())
            .let { TutorialConfigurator(it) }
    }

    fun createForFlavor(context: Context, flavorName: String): TutorialConfigurator {
        return with(context) {
            // This is an exact, case-sensitive match. Only "vk" gets the three steps without the
            // trailing WelcomeFragmentFactory, and any other name gets all four.
            if (flavorName == "vk") {
                // Steps run in list order: ReadWriteMedia, Contacts, then PrivacyPolicy. Where
                // WelcomeFragmentFactory is present, it always comes last.
                listOf(
                    ReadWriteMediaPermissionFragmentFactory(context),
                    ContactsPermissionFragmentFactory(context),
                    PrivacyPolicyPermissionFragmentFactory(context)
                )
            } else {
                listOf(
                    ReadWriteMediaPermissionFragmentFactory(context),
                    ContactsPermissionFragmentFactory(context),
                    PrivacyPolicyPermissionFragmentFactory(context),
                    WelcomeFragmentFactory()
                )
            }
        }.let {
            LinkedList(it)
        }.let {
            TutorialConfigurator(it)
        }
    }

    fun createEmpty(): TutorialConfigurator {
        return TutorialConfigurator(LinkedList())
    }
}
