package ru.pelraro.march.navigation

/**
 * Interface that should be implemented if you want to send some result
 * to previous fragment
 */
interface FragmentResult<T>
