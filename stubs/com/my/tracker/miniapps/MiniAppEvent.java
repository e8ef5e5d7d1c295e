// Stand-in for the maker's tracking SDK mini-app event (com.my.tracker.miniapps.MiniAppEvent).
package com.my.tracker.miniapps;

public final class MiniAppEvent {
}
