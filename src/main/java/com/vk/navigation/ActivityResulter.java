/*
 * Single-method callback that receives two int values and a nullable Intent.
 */
package com.vk.navigation;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface ActivityResulter {
    void onActivityResult(int i, int i2, @Nullable Intent intent);
}
