package com.android.gallery3d.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetSecondaryWallpaperUtilsTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void notifySysUIUpdateWallpaperSendsBroadcast() {
        SetSecondaryWallpaperUtils.notifySysUIUpdateWallpaper(application);
        assertEquals("com.set.secondary.display.wallpaper.action",
                shadowOf(application).getBroadcastIntents().get(0).getAction());
    }
}
