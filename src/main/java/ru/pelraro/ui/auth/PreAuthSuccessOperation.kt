/*
 * Declares an empty class with no members or behavior.
 */
package ru.pelraro.ui.auth

class PreAuthSuccessOperation
