/*
 * Cleaner55 subclass with no members, registered for version 89.
 */
package ru.pelraro.data.migration;

public class Cleaner89 extends Cleaner55 {
}
