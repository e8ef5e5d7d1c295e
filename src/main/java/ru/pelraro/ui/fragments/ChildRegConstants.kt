/*
 * Declares an empty object that holds nothing.
 */
package ru.pelraro.ui.fragments

object ChildRegConstants
