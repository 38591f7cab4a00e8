package org.apache.cordova;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.PluginManager;

/**
 * Stand-in for Cordova 2.x's DroidGap, which no registry serves: the activity that makes the app's
 * web view and its plugin manager, and shows the "splashscreen" drawable over it while a page loads.
 */
public class DroidGap extends Activity implements CordovaInterface {

    /**
     * A plain WebView here; Cordova's DroidGap holds a CordovaWebView, which owns the plugin
     * manager.
     */
    public WebView appView;
    public PluginManager pluginManager;
    public Dialog splashDialog;

    public void setIntegerProperty(String name, int value) {
        getIntent().putExtra(name, value);
    }

    /** Shows the splashscreen for time milliseconds while url loads into the web view. */
    public void loadUrl(String url, int time) {
        if (appView == null) {
            appView = new WebView(this);
            setContentView(appView);
            pluginManager = new PluginManager(this, appView);
        }
        int splash = getIntent().getIntExtra("splashscreen", 0);
        if (splash != 0) {
            View image = new View(this);
            image.setBackgroundResource(splash);
            splashDialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
            splashDialog.setContentView(image);
            splashDialog.show();
            new Handler().postDelayed(splashDialog::dismiss, time);
        }
        appView.loadUrl(url);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
