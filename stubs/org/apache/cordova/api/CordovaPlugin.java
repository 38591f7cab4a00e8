package org.apache.cordova.api;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

/** Stand-in for Cordova 2.x's plugin that answers through a CallbackContext. */
public abstract class CordovaPlugin {

    public CordovaInterface cordova;
    /**
     * A plain WebView; Cordova's CordovaPlugin holds a CordovaWebView.
     */
    public WebView webView;

    /** Called once, when the plugin manager makes the plugin. */
    public void initialize(CordovaInterface cordova, WebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /** Returns false for an action that the plugin does not know. */
    public abstract boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;
}
