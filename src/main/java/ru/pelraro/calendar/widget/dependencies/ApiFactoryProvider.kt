package ru.pelraro.calendar.widget.dependencies

/**
 * Declares a contract with no members, which any class may implement.
 */
interface ApiFactoryProvider {
}
