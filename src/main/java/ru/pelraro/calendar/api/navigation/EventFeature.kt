/*
 * Declares the EventFeature type implemented by EventFeatureImpl.
 */
package ru.pelraro.calendar.api.navigation

interface EventFeature
