package ru.pelraro.dynamicfeature.installer

/**
 * Marker interface for every accessor related to some dynamic feature.
 */
interface DynamicFeatureAccessor
