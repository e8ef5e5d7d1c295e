/*
 * AttachCloudCleaner subclass with no members, registered for version 55.
 */
package ru.pelraro.data.migration;

public class Cleaner55 extends AttachCloudCleaner {
}
