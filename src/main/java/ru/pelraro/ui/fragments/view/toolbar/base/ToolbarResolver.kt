/*
 * Marker interface with no members.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

interface ToolbarResolver
