/*
 * Transaction step that adds the fragment under its tag to the navigator's container, leaving
 * existing fragments there. It returns the transaction so calls can chain.
 */
package ru.pelraro.search.common.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

internal class FragmentNavigatorAddFragmentClosure(
    private val navigator: FragmentNavigator,
    private val fragment: Fragment,
    private val tag: String
) : (FragmentTransaction) -> FragmentTransaction {
    override fun invoke(transaction: FragmentTransaction): FragmentTransaction {
        return transaction.add(navigator.getFragmentContainerId(), fragment, tag)
    }
}
