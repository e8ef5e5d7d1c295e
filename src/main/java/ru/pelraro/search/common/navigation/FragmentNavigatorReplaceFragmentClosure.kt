/*
 * Transaction step that replaces whatever sits in the navigator's container with the fragment
 * under its tag. It returns the same transaction so further calls can chain.
 */
package ru.pelraro.search.common.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

internal class FragmentNavigatorReplaceFragmentClosure(
    private val navigator: FragmentNavigator,
    private val fragment: Fragment,
    private val tag: String
) : (FragmentTransaction) -> FragmentTransaction {
    override fun invoke(transaction: FragmentTransaction): FragmentTransaction {
        return transaction.replace(navigator.getFragmentContainerId(), fragment, tag)
    }
}
