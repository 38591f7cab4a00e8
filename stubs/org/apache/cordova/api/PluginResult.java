package org.apache.cordova.api;

/** Stand-in for Cordova 2.x: a plugin's answer, a status with an optional message. */
public class PluginResult {

    /**
     * Cordova's enum has more statuses, such as CLASS_NOT_FOUND_EXCEPTION and IO_EXCEPTION.
     */
    public enum Status { NO_RESULT, OK, INVALID_ACTION, JSON_EXCEPTION, ERROR }

    private final Status status;
    private final String message;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
