/*
 * Subclass that adds nothing, so it serves the same shared sync adapter as SyncService.
 */
package ru.pelraro.logic.sync;

public class SyncServiceStub extends SyncService {
}
