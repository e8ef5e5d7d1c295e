/*
 * Combines the flag and read marking contracts into the one type that MarkOperation works on.
 */
package ru.pelraro.logic.cmd;

public interface Markable extends FlagMarkable, ReadMarkable {

}
