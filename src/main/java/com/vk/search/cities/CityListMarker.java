/*
 * Empty final class that declares no members and carries no state.
 */
package com.vk.search.cities;

public final class CityListMarker {
}
