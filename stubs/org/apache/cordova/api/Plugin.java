package org.apache.cordova.api;

import org.json.JSONArray;

/** Stand-in for Cordova 2.x's older plugin form, which returns its PluginResult. */
public abstract class Plugin extends CordovaPlugin {

    public CordovaInterface ctx;

    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        callbackContext.sendPluginResult(execute(action, args, callbackContext.getCallbackId()));
        return true;
    }
}
