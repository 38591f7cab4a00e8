/*
 * Launches LaunchingScreen under Robolectric on a default phone screen and on portrait and
 * landscape tablet screens. It then checks what the launch leaves behind: the OakstonePR folder,
 * the requested orientation, the splash drawable, the page loaded into appView and, on the phone,
 * how long the splash stays up. Each check reads state through Robolectric shadows or
 * Start.splashOf right after Robolectric.setupActivity returns.
 */
package snt.oakstone.practicalreviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchingScreenTest {

    @Test
    public void phoneLocksPortraitShowsSplashFor5000msAndLoadsPhonePage() {
        LaunchingScreen activity = Robolectric.setupActivity(LaunchingScreen.class);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "OakstonePR").isDirectory());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.landing_bg, Start.splashOf(activity));
        assertEquals("file:///android_asset/phone/index.html", shadowOf(activity.appView).getLastLoadedUrl());
        assertTrue(activity.splashDialog.isShowing());
        // Advances the main looper's clock by 5000 ms and runs every task due by then, so a
        // dismissal posted for 5000 ms or sooner has run; the splash was still up straight after
        // launch.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertFalse(activity.splashDialog.isShowing());
    }

    @Test
    public void tabletKeepsRotationAndSplashFollowsOrientation() {
        // Both xlarge and large screens count as tablets here: neither locks to portrait, and both
        // load the tablet page.
        RuntimeEnvironment.setQualifiers("xlarge-port");
        LaunchingScreen activity = Robolectric.setupActivity(LaunchingScreen.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(R.drawable.tablet_splashscreen_portrait, Start.splashOf(activity));
        assertEquals("file:///android_asset/tablet/index.html", shadowOf(activity.appView).getLastLoadedUrl());

        RuntimeEnvironment.setQualifiers("large-land");
        // The splash is read from a fresh launch, since the activity before it was made under the
        // portrait qualifiers.
        activity = Robolectric.setupActivity(LaunchingScreen.class);
        assertEquals(R.drawable.tablet_splashscreen_landscape, Start.splashOf(activity));
        assertEquals("file:///android_asset/tablet/index.html", shadowOf(activity.appView).getLastLoadedUrl());
    }
}
