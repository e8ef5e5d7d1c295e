/*
 * Declares a class with no constructor parameters, members or behavior.
 */
package ru.pelraro.widgetCore.imageLoader

class ImageLoader {
}
