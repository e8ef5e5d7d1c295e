/*
 * Factory returning an anonymous MessagesService that uses every default method body.
 */
package com.vk.superapp.api.generated.messages

public fun MessagesService(): MessagesService = object : MessagesService {}
