/*
 * Checks with Robolectric that the launcher intent opens MainActivity and that the activity
 * reaches the resumed stage. It then checks that the app icon and the theme's window background
 * point at the expected drawable resources, and that those resources inflate to a bitmap and a
 * layer drawable.
 */
package com.obdedex.w2acg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsMainActivityWithIconAndLaunchTheme() {
        Application app = RuntimeEnvironment.getApplication();
        // This returns null when the manifest declares no launcher activity, so that case fails on
        // the next line with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.obdedex.w2acg");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, resume and the visible step, which is why the next line can
        // expect Stage.RESUMED.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));

        assertEquals(R$drawable.ic_launcher, activity.getApplicationInfo().icon);
        assertEquals("ic_launcher", app.getResources().getResourceEntryName(R$drawable.ic_launcher));
        assertTrue(activity.getDrawable(R$drawable.ic_launcher) instanceof BitmapDrawable);

        TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        // getResourceId gives the default 0 when the theme does not set windowBackground, and 0
        // never matches a generated resource id.
        assertEquals(R$drawable.launch_background, theme.getResourceId(0, 0));
        // The array must be recycled, and only after its value has been read.
        theme.recycle();
        assertEquals("launch_background", app.getResources().getResourceEntryName(R$drawable.launch_background));
        assertTrue(activity.getDrawable(R$drawable.launch_background) instanceof LayerDrawable);
    }
}
