/*
 * Walks an ordered queue of fragment factories for the tutorial, consuming the queue as it goes.
 * advance polls until it reaches a factory marked isAddedToBackStack and makes it current.
 * createNextFragment then builds that factory's fragment and stores the factory class in its
 * arguments. After recreation, findSavedFactory reads the class back from the fragment tagged
 * "ordered_fragment_tag" and matches it to a factory still in the queue. Passing that result to
 * advance resumes the flow after it.
 */
package ru.pelraro.ui.welcome

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.pelraro.ui.welcome.factory.FragmentFactory
import java.util.Queue

class TutorialConfigurator(private val factories: Queue<FragmentFactory>) {

    /**
     * Stays null until advance polls; while it is null, createNextFragment returns null.
     */
    private var currentFactory: FragmentFactory? = null

    private fun findFactoryByClass(factoryClass: Class<out FragmentFactory>): FragmentFactory? {
        return factories.firstOrNull { factory ->
            factory.javaClass == factoryClass
        }
    }

    // Drops queued factories up to and including the given one
    private fun skipUntil(factory: FragmentFactory) {
        while (!factories.isEmpty()) {
            val candidate = factories.poll()
            currentFactory = candidate
            if (candidate == factory) return
        }
    }

    private fun restoreFactory(fragment: Fragment): FragmentFactory? {
        val factoryClass = fragment.arguments?.getSerializable(
            "extra_next_fragment_factory"
        ) as Class<out FragmentFactory>?
        return factoryClass?.let(::findFactoryByClass)
    }

    fun createNextFragment(): Fragment? {
        val factory = currentFactory ?: return null
        val fragment = factory.create()
        // Reuses any existing arguments, so extras set by the factory are kept.
        val arguments = fragment.arguments ?: Bundle()

        arguments.putSerializable(
            "extra_next_fragment_factory",
            factory.javaClass
        )

        fragment.arguments = arguments
        return fragment
    }

    fun advance(savedFactory: FragmentFactory?): FragmentFactory? {
        // If the saved factory is already current, nothing is skipped.
        if (savedFactory != null && savedFactory != currentFactory) {
            skipUntil(savedFactory)
        }
        while (!factories.isEmpty()) {
            val factory = factories.poll()
            currentFactory = factory
            // Factories not added to the back stack are polled and passed over. If none qualify,
            // the method returns null with currentFactory left at the last one polled.
            if (factory != null && factory.isAddedToBackStack) return factory
        }
        return null
    }

    fun findSavedFactory(fragmentManager: FragmentManager): FragmentFactory? {
        val fragment = fragmentManager.findFragmentByTag("ordered_fragment_tag")
        return fragment?.let(::restoreFactory)
    }

    companion object
}
