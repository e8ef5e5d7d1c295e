// Stand-in for the maker's tracking SDK ad event (com.my.tracker.ads.AdEvent).
package com.my.tracker.ads;

public final class AdEvent {
}
