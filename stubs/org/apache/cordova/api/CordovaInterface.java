/*
 * Cordova's interface also declares startActivityForResult, which this lacks.
 */
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Cordova 2.x: the activity as its plugins see it. */
public interface CordovaInterface {

    Activity getActivity();

    Context getContext();

    Object getSystemService(String name);
}
