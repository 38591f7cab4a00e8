/*
 * Cordova plugin that shows or hides the Android soft keyboard for the plugin's web view. The
 * choice is made by the action string passed to execute.
 */
package com.renvovia.softkeyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class SoftKeyBoard extends Plugin{

	
	/**
	 * Asks the input method manager to show the keyboard twice, first with SHOW_IMPLICIT and then
	 * with flags 0, which is an explicit request.
	 */
	public void showKeyBoard(){
    	
		InputMethodManager mgr = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    	mgr.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT);
    	
    	mgr.showSoftInput(webView, 0);
    	
    }
    
    /**
     * Hides the keyboard using the web view's window token, with flags 0.
     */
    public void hideKeyBoard(){
    	InputMethodManager mgr = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    	mgr.hideSoftInputFromWindow(webView.getWindowToken(), 0);
    }
	
	/**
	 * Answers synchronously. "show" gives OK with "done", "hide" gives OK with no message, and any
	 * other action gives INVALID_ACTION. The args and callbackId parameters are not read.
	 */
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) 
	{
		PluginResult result = null;
		
		if (action.equals("show")) 
		{
			showKeyBoard();
			result = new PluginResult(PluginResult.Status.OK,"done");
		}
		else if (action.equals("hide")) 
		{
			hideKeyBoard();
			result = new PluginResult(PluginResult.Status.OK);
		}
		else 
		{
			result = new PluginResult(PluginResult.Status.INVALID_ACTION);
		}
		
		 return result;
	}
}
