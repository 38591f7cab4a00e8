/*
 * Makes one activity and sends every line of the -Dcalls file to it in file order. Plugins made by
 * earlier lines therefore keep their state for later ones. splashOf is shared with
 * LaunchingScreenTest.
 */
package snt.oakstone.practicalreviews;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.api.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start where Robolectric is the host: launches LaunchingScreen on the screen that
 * -Dqualifiers gives (e.g. xlarge-land), prints what the launch shows, then plays the page's part:
 * passes each call of the file that -Dcalls names ("Service action [json args]", one a line)
 * through the activity's plugin manager and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", ""));
        LaunchingScreen activity = Robolectric.setupActivity(LaunchingScreen.class);
        System.out.println("url: " + shadowOf(activity.appView).getLastLoadedUrl());
        // Any request other than portrait, landscape included, prints as free.
        System.out.println("orientation: " + (activity.getRequestedOrientation()
                == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portrait" : "free"));
        System.out.println("splash: " + activity.getResources().getResourceEntryName(splashOf(activity)));
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        // Printed after the 5000 ms idle, so true means the splash outlived those five seconds.
        System.out.println("splash up after 5000 ms: " + activity.splashDialog.isShowing());
        System.out.println("OakstonePR folder: "
                + new File(Environment.getExternalStorageDirectory(), "OakstonePR").isDirectory());
        String calls = System.getProperty("calls");
        for (String line : calls == null ? List.<String>of() : Files.readAllLines(Paths.get(calls))) {
            // Splits into at most three parts so JSON args keep their spaces: 'PreferencesPlugin
            // get [{"id": "k"}]' gives the service, the action and '[{"id": "k"}]'.
            String[] call = line.trim().split(" ", 3);
            // A blank line trims to "" and splits into one part, so it is skipped, as is a line
            // naming only a service.
            if (call.length > 1) {
                PluginResult result = activity.pluginManager.exec(call[0], call[1], "Start", call.length > 2 ? call[2] : "[]");
                System.out.println(line + " -> " + result.getStatus() + " " + result.getMessage());
            }
        }
    }

    /** The resource id of the drawable that the splash dialog shows. */
    static int splashOf(LaunchingScreen activity) {
        // Reads the first child of the dialog's content frame, whose background is the splash, and
        // returns the resource id Robolectric recorded for that drawable. It throws a
        // NullPointerException when splashDialog is null.
        ViewGroup content = activity.splashDialog.findViewById(android.R.id.content);
        return shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId();
    }
}
