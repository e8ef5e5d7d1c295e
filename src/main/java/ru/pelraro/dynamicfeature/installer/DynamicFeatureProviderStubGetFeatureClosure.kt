/*
 * Empty DynamicFeatureAccessor that can only be constructed within its own module.
 */
package ru.pelraro.dynamicfeature.installer

class DynamicFeatureProviderStubGetFeatureClosure internal constructor() : DynamicFeatureAccessor
