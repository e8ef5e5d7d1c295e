package com.vk.navigation;

/**
 * Lets ActivityResulter callbacks be registered with and unregistered from a provider.
 */
public interface ResulterProvider {
    void registerActivityResult(ActivityResulter activityResulter);

    void unregisterActivityResult(ActivityResulter activityResulter);
}
