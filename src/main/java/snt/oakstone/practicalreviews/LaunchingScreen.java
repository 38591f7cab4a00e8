/*
 * Cordova launcher activity that prepares startup. It first creates the app's data folder on
 * external storage. It then classifies the device as phone or tablet from its screen size class.
 * That class decides the splash image and whether the start page comes from the phone or the
 * tablet asset folder. Phones are locked to portrait, while tablets pick a portrait or landscape
 * splash from the current orientation.
 */
package snt.oakstone.practicalreviews;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import org.apache.cordova.DroidGap;

public class LaunchingScreen extends DroidGap
{
  private AudioManager audio;

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Runs before any page is loaded; a failure is only logged and startup continues.
    createFolderToSaveData();

    if (getDeviceType() == DeviceType.PHONE)
    {
      // Portrait is requested before the content view is set, so phones never lay out the start
      // page in landscape.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setContentView(R.layout.main);
      super.setIntegerProperty("splashscreen", R.drawable.landing_bg);
      // The second argument keeps the splash screen up for 5000 ms while the page loads.
      super.loadUrl("file:///android_asset/phone/index.html", 5000);
    }
    else
    {
      setContentView(R.layout.main);

      // Only a portrait orientation picks the portrait splash; landscape and undefined both use
      // the landscape image.
      if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
      {
        super.setIntegerProperty("splashscreen", R.drawable.tablet_splashscreen_portrait);
      }
      else
      {
        super.setIntegerProperty("splashscreen", R.drawable.tablet_splashscreen_landscape);
      }

      super.loadUrl("file:///android_asset/tablet/index.html", 5000);
    }
  }

  /**
   * Maps the configuration orientation to PORTRAIT or LANDSCAPE, and any other value to UNDEFINED.
   */
  public int getScreenOrientation()
  {
    return getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ?
            (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_UNDEFINED) : Configuration.ORIENTATION_PORTRAIT;
  }

  /**
   * mkdir creates only the last path level, so it depends on the external storage root already
   * existing. The result is only logged.
   */
  private void createFolderToSaveData()
  {
    File file = new File(Environment.getExternalStorageDirectory() + "/OakstonePR");
    boolean folderCreated;
    if(!file.exists())
    {
      folderCreated = file.mkdir();

      if(folderCreated)
        Log.i("OakstonePR", "OakstonePR Folder created in:"+file.getAbsolutePath());

      else
        Log.i("OakstonePR", "OakstonPR folder not created");
    }
    else
      Log.i("OakstonePR", "Folder Exist");
  }

  private DeviceType getDeviceType()
  {
    return isTablet(this) ? DeviceType.TABLET : DeviceType.PHONE;
  }

  /**
   * Small, normal and undefined size classes all return false.
   */
  public boolean isTablet(Context context)
  {
    // Large and xlarge count as tablets, and every other size counts as a phone.
    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
    return (xlarge || large);
  }

}
