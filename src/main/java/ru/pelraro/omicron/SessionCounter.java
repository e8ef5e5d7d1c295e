/*
 * Public session counter type in the omicron package.
 */
package ru.pelraro.omicron;

public class SessionCounter {
}
