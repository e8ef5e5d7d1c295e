package com.vk.sdk.id;

public final class R {
    private R() {
    }
}
