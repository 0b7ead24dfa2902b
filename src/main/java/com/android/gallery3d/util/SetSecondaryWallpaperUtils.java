/*
 * Writes image data from a stream to a file in the app's data directory. It then has a binder
 * service, fetched by a fixed name, run shell commands that copy the file into SystemUI's data
 * directory and open up its permissions. A broadcast tells SystemUI to reload the secondary
 * display wallpaper, and the local file is deleted.
 */
package com.android.gallery3d.util;

import android.content.Context;
import android.content.Intent;
import android.os.FileUtils;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SetSecondaryWallpaperUtils {
    /**
     * Cached across calls; getBinder fetches it again when it is null or its process has died.
     */
    private static IBinder binder;

    private static IBinder getBinder() {
        if (binder == null || !binder.isBinderAlive()) {
            binder = ServiceManager.getService("PServerBinder");
        }
        return binder;
    }

    private static String suCmd(String cmd, boolean bg) {
        // Transaction code 0 sends the command plus "1" when bg is true, else "0".
        byte[] ret = call(0, cmd, bg ? "1" : "0");
        // A null reply array becomes an empty string.
        return ret == null ? "" : new String(ret);
    }

    public static String suCmd(String cmd) {
        return suCmd(cmd, false);
    }

    private static byte[] call(int cmd, String... args) {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        byte[] ret = null;
        try {
            parcel.writeStringArray(args);
            // Any exception thrown here is rethrown unchecked, and the finally block still
            // recycles both parcels.
            getBinder().transact(cmd, parcel, reply, 0);
            ret = reply.createByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            parcel.recycle();
            reply.recycle();
        }
        return ret;
    }

    /**
     * 保存图片数据至文件 在付屏上作为壁纸
     * @param context 上下文
     * @param in 图片数据
     */
    public static void saveImageBytesToFile(Context context, InputStream in) {
        File file = new File(context.getDataDir(), "secondary_wallpaper_ori");
        try (FileOutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
            suCmd(String.format("cp -rf %s %s", file.getAbsolutePath(), "/data/user_de/0/com.android.systemui/"));
            // This runs after the copy, so chmod targets the file cp just placed under the same
            // name.
            suCmd(String.format("chmod 777 %s/%s", "/data/user_de/0/com.android.systemui/", file.getName()));
            notifySysUIUpdateWallpaper(context);
            file.delete();
        } catch (IOException e) {
            file.delete();
            throw new RuntimeException(e);
        }
    }

    /**
     * 通知SystemUI更新付屏上的壁纸
     *
     * @param context 上下文
     */
    public static void notifySysUIUpdateWallpaper(Context context) {
        context.sendBroadcast(new Intent("com.set.secondary.display.wallpaper.action"));
    }
}
