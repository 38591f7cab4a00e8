/*
 * Drives each plugin by service name and action through PluginManager.exec, which is the route a
 * page's call takes. Each test checks the returned status and the effect on the Android service
 * the plugin touches: the input method manager, shared preferences, files on external storage, the
 * display or the music stream. A fresh activity for each test also means fresh plugins, since the
 * manager makes each plugin on its first call.
 */
package snt.oakstone.practicalreviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.RandomAccessFile;

import org.apache.cordova.api.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five plugins, reached as the page reaches them: through the launched activity's plugin manager. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    private LaunchingScreen activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(LaunchingScreen.class);
    }

    /**
     * Runs one call with the fixed callback id "1", asserts its status and returns its message,
     * which is null for a bare status. If a plugin reports success without sending a result, exec
     * returns null and this throws a NullPointerException instead of failing an assertion.
     */
    private String call(String service, String action, String args, PluginResult.Status status) {
        PluginResult result = activity.pluginManager.exec(service, action, "1", args);
        assertEquals(status, result.getStatus());
        return result.getMessage();
    }

    @Test
    public void softKeyboardShowsAndHides() {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertEquals("done", call("SoftKeyBoard", "show", "[]", PluginResult.Status.OK));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        call("SoftKeyBoard", "hide", "[]", PluginResult.Status.OK);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // An unknown action is answered INVALID_ACTION by PluginManager.exec when the plugin's
        // execute returns false.
        call("SoftKeyBoard", "toggle", "[]", PluginResult.Status.INVALID_ACTION);
    }

    @Test
    public void preferencesSetThenGet() {
        assertEquals("v", call("PreferencesPlugin", "set", "[{\"id\":\"k\",\"value\":\"v\"}]", PluginResult.Status.OK));
        // The value lands in the "PracticalReviewsPref" preferences file; mode 0 is MODE_PRIVATE.
        assertEquals("v", activity.getSharedPreferences("PracticalReviewsPref", 0).getString("k", null));
        assertEquals("v", call("PreferencesPlugin", "get", "[{\"id\":\"k\"}]", PluginResult.Status.OK));
    }

    @Test
    public void preferencesRefuseWhatTheyCannotAnswer() {
        // A missing key gives NO_RESULT. An entry without "id", two entries or an unknown action
        // gives INVALID_ACTION, whether the plugin answers so itself or its execute returns false.
        call("PreferencesPlugin", "get", "[{\"id\":\"absent\"}]", PluginResult.Status.NO_RESULT);
        call("PreferencesPlugin", "get", "[{\"key\":\"k\"}]", PluginResult.Status.INVALID_ACTION);
        call("PreferencesPlugin", "get", "[{\"id\":\"k\"},{\"id\":\"k\"}]", PluginResult.Status.INVALID_ACTION);
        call("PreferencesPlugin", "remove", "[{\"id\":\"k\"}]", PluginResult.Status.INVALID_ACTION);
    }

    @Test
    public void folderSizeInUnits() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "OakstonePR");
        // The launch made OakstonePR, and it is still empty here, so it reads as 0 B. The file
        // sits one folder down, so subfolders are counted: 1536 bytes is 1536/1024 = 1.5 KB, and 5
        // × 1024 × 1024 = 5242880 bytes is 5.0 MB.
        assertEquals("0 B", call("FolderManagerPlugin", "calculateFolderSize", "[]", PluginResult.Status.OK));
        new File(folder, "sub").mkdir();
        RandomAccessFile file = new RandomAccessFile(new File(folder, "sub/data"), "rw");
        file.setLength(1536);
        assertEquals("1.5 KB", call("FolderManagerPlugin", "calculateFolderSize", "[]", PluginResult.Status.OK));
        file.setLength(5 * 1024 * 1024);
        file.close();
        assertEquals("5.0 MB", call("FolderManagerPlugin", "calculateFolderSize", "[]", PluginResult.Status.OK));
        // Children go first because File.delete leaves a folder that still has entries. With
        // OakstonePR gone, the answer is a bare "0", unlike the "0 B" of an empty folder.
        new File(folder, "sub/data").delete();
        new File(folder, "sub").delete();
        folder.delete();
        assertEquals("0", call("FolderManagerPlugin", "calculateFolderSize", "[]", PluginResult.Status.OK));
    }

    @Test
    public void screenHeightLessStatusAndActionBars() {
        // The default screen is 470 px high at mdpi; the status bar takes 24 and the action bar 56.
        assertEquals("390.0", call("UtilityPlugin", "getScreenheight", "[]", PluginResult.Status.OK));
    }

    @Test
    public void volumeInRawStepsOrPercent() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // "5" leaves the stream at 5 of 15 steps, read back as 33 percent (5/15 = 0.333, cut to
        // 33). "60" sets 9 steps, which is 60 percent of 15.
        assertEquals("5", call("VolumeManagerPlugin", "changeVolume", "[\"5\"]", PluginResult.Status.OK));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("33", call("VolumeManagerPlugin", "getCurrentVolume", "[]", PluginResult.Status.OK));
        assertEquals("9", call("VolumeManagerPlugin", "changeVolume", "[\"60\"]", PluginResult.Status.OK));
        assertEquals("60", call("VolumeManagerPlugin", "getCurrentVolume", "[]", PluginResult.Status.OK));
        call("VolumeManagerPlugin", "mute", "[]", PluginResult.Status.INVALID_ACTION);
    }
}
