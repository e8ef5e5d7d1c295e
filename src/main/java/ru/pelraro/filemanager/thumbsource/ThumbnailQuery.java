/*
 * Marker interface with no methods, implemented by both query classes in ThumbnailQueries.
 */
package ru.pelraro.filemanager.thumbsource;

public interface ThumbnailQuery {
}
