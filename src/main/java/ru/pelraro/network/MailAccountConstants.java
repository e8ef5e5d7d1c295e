/*
 * Declares an empty public class with no fields or methods.
 */
package ru.pelraro.network;

public class MailAccountConstants {
}
