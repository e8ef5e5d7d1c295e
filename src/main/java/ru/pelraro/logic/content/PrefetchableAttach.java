package ru.pelraro.logic.content;

/**
 * Marker that the attach supports prefetching
 */

public interface PrefetchableAttach {
}
