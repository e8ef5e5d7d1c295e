package com.vk.silentauth;

public final class R {
    private R() {
    }
}
