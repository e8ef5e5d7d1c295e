package ru.pelraro.libverify.storage;

import android.content.Context;

/**
 * The verification library's configuration of this app instance.
 */
public interface InstanceConfig {
    Context getContext();
}
