/*
 * Creates an EmailService that relies wholly on the interface's built-in bodies.
 */
package com.vk.superapp.api.generated.email

public fun EmailService(): EmailService = object : EmailService {
}
