package org.apache.cordova.api;

import android.webkit.WebView;

import org.json.JSONArray;

/** Stand-in for Cordova 2.x's older plugin form, which returns its PluginResult. */
public abstract class Plugin extends CordovaPlugin {

    public CordovaInterface ctx;

    @Override
    public void initialize(CordovaInterface cordova, WebView webView) {
        super.initialize(cordova, webView);
        ctx = cordova;
    }

    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // Always runs synchronously; Cordova's Plugin runs an action on its thread pool unless
        // isSynch says otherwise.
        callbackContext.sendPluginResult(execute(action, args, callbackContext.getCallbackId()));
        return true;
    }
}
