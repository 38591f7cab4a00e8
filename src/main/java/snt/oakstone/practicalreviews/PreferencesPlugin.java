/*
 * Cordova plugin that stores string values by key in one named SharedPreferences file. execute
 * expects exactly one JSON object argument carrying "id". With it, "get" returns the stored string
 * and "set" writes the value and echoes it back. Malformed input is reported as INVALID_ACTION or
 * JSON_EXCEPTION rather than thrown.
 */
package snt.oakstone.practicalreviews;

import android.content.SharedPreferences;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesPlugin extends Plugin {
	
	/**
	 * Every get and set uses this file, so renaming it leaves values stored under the old name
	 * unreadable.
	 */
	public static final String PREFS_NAME = "PracticalReviewsPref";
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) 
	{
		PluginResult result = null;

		try
		{
			// The argument checks run before the action is examined, so bad arguments give
			// INVALID_ACTION whatever the action.
			if (data.length() != 1 )
			{
				result = new PluginResult(PluginResult.Status.INVALID_ACTION);
			}
			else
			{
				JSONObject action_args = data.getJSONObject(0);
				if (!action_args.has("id") ) 
				{
					result = new PluginResult(PluginResult.Status.INVALID_ACTION);
				}
				else 
				{	
					String storeId = action_args.getString("id");
					// Mode 0 is private mode.
					SharedPreferences settings = this.ctx.getContext().getSharedPreferences(PREFS_NAME, 0);
					
					if (action.equals("get"))
					{
						// A missing key gives NO_RESULT rather than an empty string, so a stored
						// "" stays distinguishable from an absent key.
						if(!settings.contains(storeId))
						{
							result = new PluginResult(PluginResult.Status.NO_RESULT);
						}
						else
						{
							// getString throws ClassCastException when the key holds a non-string
							// value, and that case is reported as ERROR.
							try 
							{
								String storedValue = settings.getString(storeId,"");
								result = new PluginResult(PluginResult.Status.OK,storedValue);
							} 
							catch (ClassCastException e) 
							{
								e.printStackTrace();
								result = new PluginResult(PluginResult.Status.ERROR);
							}
						}
						
					}
					else if (action.equals("set"))
					{
						// Without "value", null is passed to putString, which SharedPreferences
						// treats as removing the key. A later "get" then gives NO_RESULT.
						String storeValue = null;
						if(action_args.has("value"))
							storeValue = action_args.getString("value");
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(storeId,storeValue);
						// commit writes synchronously, so the reply is sent only after the value
						// is saved.
						editor.commit();
						result = new PluginResult(PluginResult.Status.OK,storeValue);
					}
					else 
					{
						result = new PluginResult(PluginResult.Status.INVALID_ACTION);
					}					
				}
			}
		}
		catch(JSONException jsonEx)
		{
			jsonEx.printStackTrace();
			result = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
		}

		return result;
	}
}
