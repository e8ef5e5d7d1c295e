/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package ru.pelraro.config

class ColorResolver
