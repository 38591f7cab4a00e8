package org.apache.cordova.api;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.webkit.WebView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for Cordova 2.x's plugin manager: finds the class that res/xml/config.xml registers
 * under a service name, makes it on its first call and runs the page's calls on it.
 */
public class PluginManager {

    private final CordovaInterface cordova;
    private final WebView webView;
    private final Map<String, String> classNames = new HashMap<String, String>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();

    public PluginManager(CordovaInterface cordova, WebView webView) {
        this.cordova = cordova;
        this.webView = webView;
        Context context = cordova.getContext();
        XmlResourceParser xml = context.getResources().getXml(
                context.getResources().getIdentifier("config", "xml", context.getPackageName()));
        try {
            for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlResourceParser.START_TAG && xml.getName().equals("plugin")) {
                    classNames.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs action on the service's plugin with args, the JSON array text that the page sends. */
    public PluginResult exec(String service, String action, String callbackId, String args) {
        CallbackContext callbackContext = new CallbackContext(callbackId);
        try {
            CordovaPlugin plugin = plugins.get(service);
            if (plugin == null) {
                plugin = (CordovaPlugin) Class.forName(classNames.get(service)).getDeclaredConstructor().newInstance();
                plugin.initialize(cordova, webView);
                plugins.put(service, plugin);
            }
            if (!plugin.execute(action, new JSONArray(args), callbackContext)) {
                return new PluginResult(PluginResult.Status.INVALID_ACTION);
            }
        } catch (JSONException e) {
            return new PluginResult(PluginResult.Status.JSON_EXCEPTION);
        } catch (ReflectiveOperationException e) {
            // Cordova's plugin manager reports a plugin it cannot find as
            // CLASS_NOT_FOUND_EXCEPTION. This status set lacks that, so any reflective failure
            // comes back as ERROR with the exception text.
            return new PluginResult(PluginResult.Status.ERROR, e.toString());
        }
        // Cordova's exec does not hand back a PluginResult; the answer goes to the page through
        // the web view.
        return callbackContext.getResult();
    }
}
