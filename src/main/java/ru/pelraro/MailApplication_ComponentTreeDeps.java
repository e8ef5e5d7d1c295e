/*
 * Marker whose annotation lets Hilt's code generation gather the dependencies of this
 * application's component tree.
 */
package ru.pelraro;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class MailApplication_ComponentTreeDeps {
}
