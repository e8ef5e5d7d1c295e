/*
 * Empty class: it declares no fields, constructors or methods.
 */
package ru.pelraro.auth;

public class AuthSource {}
