/*
 * Declares an empty public class that has no fields or methods.
 */
package ru.pelraro.imageloader;

public class ImageLoaderBuildConfig {
}
