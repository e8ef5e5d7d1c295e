/*
 * Static hooks for four push registration outcomes (registered, unregistered, and failure of
 * either), each taking the listener to report to and, for the failures, the exception.
 */
package ru.pelraro.util.push;

import androidx.annotation.NonNull;

public final class RegistrationNotifier {

	public static void onRegistrationError(@NonNull PushMessagesTransport.RegistrationListener listener, @NonNull Exception e) {

	}

	public static void onUnregistrationError(@NonNull PushMessagesTransport.RegistrationListener listener, @NonNull Exception e) {

	}

	public static void onRegistered(@NonNull PushMessagesTransport.RegistrationListener listener) {

	}

	public static void onUnregistered(@NonNull PushMessagesTransport.RegistrationListener listener) {

	}
}
