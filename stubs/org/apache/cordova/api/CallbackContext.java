package org.apache.cordova.api;

/** Stand-in for Cordova 2.x: keeps the result that a plugin sends for one call. */
public class CallbackContext {

    private final String callbackId;
    private PluginResult result;

    public CallbackContext(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public PluginResult getResult() {
        return result;
    }

    public void sendPluginResult(PluginResult result) {
        // Only keeps the last result; Cordova's CallbackContext sends each result to the page
        // through the web view.
        this.result = result;
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
