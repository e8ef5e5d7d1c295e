package ru.pelraro.libverify.ipc;

/**
 * Connects to the verification service of another app on the device.
 */
public class IpcConnector {
    public enum ConnectResult {
        OK,
        READY_SERVICE_FOUND,
        FAILED_TO_FIND_READY_SERVICE,
        FAILED_TO_FIND_TARGET_SESSION,
        CONNECTION_TIMEOUT_EXPIRED,
        GENERAL_FAILURE
    }
}
