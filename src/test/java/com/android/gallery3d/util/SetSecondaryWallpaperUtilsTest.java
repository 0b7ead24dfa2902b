/*
 * Robolectric tests for SetSecondaryWallpaperUtils. They cover the broadcast that notifies the
 * system UI, the output returned by suCmd, and saveImageBytesToFile on success and on a read
 * failure. Each save test checks the shared wallpaper path, the copy in the app's data directory,
 * and the broadcasts recorded by the shadowed application.
 */
package com.android.gallery3d.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetSecondaryWallpaperUtilsTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * This is where a successful save must leave the picture, in the system UI's device-protected
     * data directory.
     */
    private final Path wallpaper = Path.of("/data/user_de/0/com.android.systemui/secondary_wallpaper_ori");
    /**
     * This is the copy in the app's own data directory; both save tests expect it to be absent
     * afterwards.
     */
    private final File copy = new File(application.getDataDir(), "secondary_wallpaper_ori");

    @Test
    public void notifySysUIUpdateWallpaperSendsBroadcast() {
        SetSecondaryWallpaperUtils.notifySysUIUpdateWallpaper(application);
        assertEquals("com.set.secondary.display.wallpaper.action",
                shadowOf(application).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void suCmdReturnsOutput() {
        // echo ends its output with a newline, so the returned string must include it.
        assertEquals("a b\n", SetSecondaryWallpaperUtils.suCmd("echo a b"));
    }

    @Test
    public void saveImageBytesToFileHandsPictureToSystemUI() throws Exception {
        Files.createDirectories(wallpaper.getParent());
        byte[] picture = {1, 2, 3, 4};
        SetSecondaryWallpaperUtils.saveImageBytesToFile(application, new ByteArrayInputStream(picture));
        assertArrayEquals(picture, Files.readAllBytes(wallpaper));
        // All nine permission bits must be set on the saved file.
        assertEquals("rwxrwxrwx", PosixFilePermissions.toString(Files.getPosixFilePermissions(wallpaper)));
        assertFalse(copy.exists());
        // A save sends exactly one broadcast.
        assertEquals(1, shadowOf(application).getBroadcastIntents().size());
    }

    @Test
    public void saveImageBytesToFileStopsOnReadError() throws Exception {
        // Removes any file left by an earlier test, so the existence check below proves this call
        // wrote nothing.
        Files.deleteIfExists(wallpaper);
        InputStream closed = InputStream.nullInputStream();
        // Reading a closed stream throws IOException, which saveImageBytesToFile is expected to
        // surface as a RuntimeException.
        closed.close();
        assertThrows(RuntimeException.class, () -> SetSecondaryWallpaperUtils.saveImageBytesToFile(application, closed));
        assertFalse(Files.exists(wallpaper));
        assertFalse(copy.exists());
        // A failed save sends no broadcast.
        assertEquals(0, shadowOf(application).getBroadcastIntents().size());
    }
}
