/*
 * Empty holder class with no members or constants declared.
 */
package ru.pelraro.mailbox.cmd;

public class PoolConstants {
}
