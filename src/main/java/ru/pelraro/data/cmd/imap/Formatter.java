/*
 * Turns one string part into its formatted form.
 */
package ru.pelraro.data.cmd.imap;

public interface Formatter {
	String format(String part);
}
