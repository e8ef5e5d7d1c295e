package com.vk.signtoken;

public final class R {
    private R() {
    }
}
