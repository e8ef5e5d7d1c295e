/*
 * Declares an empty type with no fields, methods or behavior.
 */
package ru.pelraro.util;

public class SharedPreferencesAccountStorage {
}
