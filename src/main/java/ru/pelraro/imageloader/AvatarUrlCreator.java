package ru.pelraro.imageloader;

/**
 * Builds avatar image URLs from an email and a fallback tag, either at full size or at a size
 * rounded to a supported bucket.
 */
public interface AvatarUrlCreator {
    String createUrl(String email, String fallbackTag);

    String createUrlWithSize(String email, String fallbackTag, int size);
}
