package com.vk.log;

public final class R {
    private R() {
    }
}
