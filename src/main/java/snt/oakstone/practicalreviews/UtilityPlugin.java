/*
 * Cordova plugin that answers "getScreenheight" with the display height in pixels after
 * subtracting the status bar and action bar heights. The result is sent as a float string to the
 * success callback. Other actions return false without calling the callback.
 */
package snt.oakstone.practicalreviews;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UtilityPlugin extends CordovaPlugin {

    
    @Override
    public boolean execute(String action,JSONArray args, CallbackContext callbackContext) throws JSONException {
    	
    	boolean flag =false;
    	if(action.equals("getScreenheight"))
    	{
    		Resources resources = cordova.getActivity().getResources();
    		
    		DisplayMetrics metrics = cordova.getActivity().getResources().getDisplayMetrics();
    		
    		 float metr_height = metrics.heightPixels;
    		// The status bar height is looked up as a system dimension resource. An id of 0 means
    		// it was not found, so nothing is subtracted.
    		int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                    "android");
    		if (resourceId > 0) {
                metr_height = metr_height - resources.getDimensionPixelSize(resourceId);
            }
                 
             // Determine ActionBar height (use builtin android style if available)
             int actionBarHeight = 0;
             TypedValue tv = new TypedValue();
             // The action bar height is subtracted only when the activity's theme resolves
             // actionBarSize.
             if (cordova.getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                 actionBarHeight = resources.getDimensionPixelSize(tv.resourceId);
                 metr_height = metr_height - actionBarHeight;
             }
    		// A float concatenated to a string is never empty, so this always succeeds. For
    		// example, 1280 px minus a 50 px status bar and a 112 px action bar sends "1118.0".
    		echo(""+metr_height,callbackContext);
    		flag = true;
    	}
    	return flag;
    }
   
    private void echo(String echo, CallbackContext callbackContext) {
        if (echo != null && echo.length() > 0) {
            callbackContext.success(echo);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }
}
