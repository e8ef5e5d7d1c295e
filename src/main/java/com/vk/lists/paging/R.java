package com.vk.lists.paging;

public final class R {
    private R() {
    }
}
