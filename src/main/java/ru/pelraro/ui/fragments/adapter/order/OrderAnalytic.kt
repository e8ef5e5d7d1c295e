/*
 * An empty marker interface with no members to implement.
 */
package ru.pelraro.ui.fragments.adapter.order

interface OrderAnalytic
