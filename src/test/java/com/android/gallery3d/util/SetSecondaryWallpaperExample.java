/*
 * Reads the picture file named by the "image" system property, passes it to
 * SetSecondaryWallpaperUtils.saveImageBytesToFile, and then prints a long listing of the system UI
 * data directory through suCmd.
 */
package com.android.gallery3d.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetSecondaryWallpaperExample {
    @Test
    public void setPicture() throws Exception {
        // The save writes into this directory, so it is created first.
        new File("/data/user_de/0/com.android.systemui").mkdirs();
        try (InputStream in = new FileInputStream(System.getProperty("image"))) {
            SetSecondaryWallpaperUtils.saveImageBytesToFile(RuntimeEnvironment.getApplication(), in);
        }
        System.out.print(SetSecondaryWallpaperUtils.suCmd("ls -l /data/user_de/0/com.android.systemui"));
    }
}
