/*
 * Single condition, recomputed by implementations on each read.
 */
package ru.pelraro.portal.app.adapter.ui

interface Rule {
    val isSatisfied: Boolean
}
