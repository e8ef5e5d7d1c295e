/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package ru.pelraro.logic.content;

public interface HostActivityBase
{
}
