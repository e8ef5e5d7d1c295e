// Stand-in for the maker's tracking SDK user parameters (com.my.tracker.MyTrackerParams): values are only held.
package com.my.tracker;

public final class MyTrackerParams {
    private String[] customUserIds;
    private String vkId;

    public String[] getCustomUserIds() {
        return customUserIds;
    }

    public MyTrackerParams setCustomUserIds(String[] customUserIds) {
        this.customUserIds = customUserIds;
        return this;
    }

    public MyTrackerParams setCustomUserId(String customUserId) {
        this.customUserIds = customUserId == null ? null : new String[] {customUserId};
        return this;
    }

    public String getVkId() {
        return vkId;
    }

    public MyTrackerParams setVkId(String vkId) {
        this.vkId = vkId;
        return this;
    }

    public MyTrackerParams setVkIds(String[] vkIds) {
        return this;
    }

    public MyTrackerParams setEmail(String email) {
        return this;
    }

    public MyTrackerParams setEmails(String[] emails) {
        return this;
    }

    public MyTrackerParams setPhone(String phone) {
        return this;
    }

    public MyTrackerParams setPhones(String[] phones) {
        return this;
    }
}
