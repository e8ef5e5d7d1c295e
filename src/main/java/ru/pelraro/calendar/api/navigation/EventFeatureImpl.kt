/*
 * Implements EventFeature through a no-argument class adding no members.
 */
package ru.pelraro.calendar.api.navigation

class EventFeatureImpl : EventFeature
