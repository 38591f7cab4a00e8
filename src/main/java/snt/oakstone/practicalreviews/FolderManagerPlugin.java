/*
 * Cordova plugin that answers "calculateFolderSize" with a readable total size of the app's data
 * folder on external storage. execute passes the path to dirSize, which walks the folder through
 * getFolderSize, formats the byte count and sends the text to the success callback through echo.
 */
package snt.oakstone.practicalreviews;

import android.os.Environment;

import java.io.File;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class FolderManagerPlugin extends CordovaPlugin {


    
    /**
     * Any other action returns false without touching the callback.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        boolean flag =false;
        if (action.equals("calculateFolderSize"))
        {
        	String size = FolderManagerPlugin.dirSize(Environment.getExternalStorageDirectory()+"/OakstonePR/");
        	echo(size,callbackContext);
            flag = true;

        }

        return flag;
    }
    
    /**
     * A missing folder gives "0" and under 1024 bytes gives "N B". Otherwise exp is the whole part
     * of log base 1024, so 1536 bytes gives exp 1 and "1.5 KB", and 5242880 bytes gives exp 2 and
     * "5.0 MB".
     */
    private static String dirSize(String path){
    	
    	File dir = new File(path);
    	String size = "0";
    	if(dir.exists())
    	{
    	    long bytes = getFolderSize(dir);
    	    if (bytes < 1024)
    	    	size = bytes + " B";
    	    else
    	    {
        	    int exp = (int) (Math.log(bytes) / Math.log(1024));
        	    size = String.format("%.1f %sB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp-1) + "");
    	    }
    	}
    	return size;
    }
    
    /**
     * Adds up the length of every file below dir, recursing into subdirectories; returns 0 when
     * dir does not exist.
     */
    public static long getFolderSize(File dir) {
        if (dir.exists()) {
            long result = 0;
            File[] fileList = dir.listFiles();
            for(int i = 0; i < fileList.length; i++) {
                // Recursive call if it's a directory
                if(fileList[i].isDirectory()) {
                    result += getFolderSize(fileList[i]);
                } else {
                    // Sum the file size in bytes
                    result += fileList[i].length();
                }
            }
            return result; // return the file size
        }
        return 0;
    }
    
    /**
     * dirSize always returns a non-empty string, so here the error branch is not reached.
     */
    private void echo(String echo, CallbackContext callbackContext) {
        if (echo != null && echo.length() > 0) {
            callbackContext.success(echo);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }
}
