/*
 * Cordova plugin that reads and sets the music stream volume. "changeVolume" parses the first
 * argument as an integer, clamps and scales it, applies it, and replies with the resulting level
 * in device steps. "getCurrentVolume" replies with the current level as a whole percentage of the
 * maximum. Both replies go through echo, and any other action returns false.
 */
package snt.oakstone.practicalreviews;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class VolumeManagerPlugin extends CordovaPlugin {

    
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    	
    	boolean flag =false;
    	if(action.equals("changeVolume"))
    	{
    		// A non-numeric argument makes parseInt throw NumberFormatException out of execute.
    		int vol = Integer.parseInt(args.getString(0));
    		AudioManager audio = (AudioManager) cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
            //set volume
    		Log.i("", vol + " vs " + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    		if(vol < 0)
    			vol = 0;
    		// Values from 0 to the maximum are used directly as steps. Larger values are treated
    		// as percentages: with a maximum of 15, an input of 50 gives 15 / 100.0 * 50 = 7.5,
    		// truncated to 7.
    		if(vol > audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
    		{
    			int max_volume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);    		
    			vol = (int) (max_volume / 100.0 * vol);
    		}
    		Log.i("", "after" + vol);
    		// FLAG_VIBRATE is passed as the only flag.
    		audio.setStreamVolume(AudioManager.STREAM_MUSIC, vol,AudioManager.FLAG_VIBRATE);
    		//get the current stream
    		final int volume_level = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    	    echo(""+volume_level,callbackContext);
    		flag = true;
    	}
    	else if(action.equals("getCurrentVolume"))
    	{
    		AudioManager audio = (AudioManager) cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
    		//get the current stream
    		final int volume_level = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    		// With a maximum of 15 and a level of 7, the fraction is about 0.467, which sends 46
    		// after truncation.
    		double fraction = (double) volume_level / max;
    		final int sendVol =(int) (fraction * 100);
    	    echo(""+sendVol,callbackContext);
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
