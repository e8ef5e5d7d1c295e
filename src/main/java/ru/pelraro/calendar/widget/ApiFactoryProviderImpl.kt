/*
 * Provides an ApiFactoryProvider implementation that adds no members of its own.
 */
package ru.pelraro.calendar.widget

import ru.pelraro.calendar.widget.dependencies.ApiFactoryProvider

class ApiFactoryProviderImpl : ApiFactoryProvider {}
