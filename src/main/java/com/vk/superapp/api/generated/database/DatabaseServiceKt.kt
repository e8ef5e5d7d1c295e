/*
 * Creates a DatabaseService that uses only the interface's built-in method bodies.
 */
package com.vk.superapp.api.generated.database

public fun DatabaseService(): DatabaseService = object : DatabaseService {
}
