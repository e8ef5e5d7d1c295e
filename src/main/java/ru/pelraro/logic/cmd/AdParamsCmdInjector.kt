/*
 * Declares the AdParamsCmdInjector class, which has no members or behavior.
 */
package ru.pelraro.logic.cmd

class AdParamsCmdInjector
