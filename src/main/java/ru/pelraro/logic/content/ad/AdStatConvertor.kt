/*
 * An empty internal singleton object, visible only inside its module.
 */
package ru.pelraro.logic.content.ad

internal object AdStatConvertor
