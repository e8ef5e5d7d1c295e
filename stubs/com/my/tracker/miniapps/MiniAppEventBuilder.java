// Stand-in for the maker's tracking SDK mini-app event builder (com.my.tracker.miniapps.MiniAppEventBuilder).
package com.my.tracker.miniapps;

import java.util.Map;

public final class MiniAppEventBuilder {
    private MiniAppEventBuilder() {
    }

    public static MiniAppEventBuilder newEventBuilder(String appId, String userId) {
        return new MiniAppEventBuilder();
    }

    public MiniAppEventBuilder loginEvent() {
        return this;
    }

    public MiniAppEventBuilder openEvent(String queryParams) {
        return this;
    }

    public MiniAppEventBuilder closeEvent() {
        return this;
    }

    public MiniAppEventBuilder registrationEvent() {
        return this;
    }

    public MiniAppEventBuilder customEvent(String eventName) {
        return this;
    }

    public MiniAppEventBuilder withCustomUserId(String customUserId) {
        return this;
    }

    public MiniAppEventBuilder withEventParams(Map<String, String> params) {
        return this;
    }

    public MiniAppEvent build() {
        return new MiniAppEvent();
    }
}
