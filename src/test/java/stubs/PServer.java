// Stand-in for the device's PServerBinder service: runs a command with sh -c, replies its output.
package stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Robolectric shadow of the hidden ServiceManager class, which answers lookups of PServerBinder
 * with an in-process binder.
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class PServer extends ShadowServiceManager {
    private static final IBinder SERVER = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Only the first string of the parcel's string array is used as the command.
            String[] args = data.createStringArray();
            try {
                Process process = new ProcessBuilder("sh", "-c", args[0]).start();
                // Standard output is read to the end before waitFor, and standard error is not
                // captured.
                reply.writeByteArray(process.getInputStream().readAllBytes());
                process.waitFor();
                return true;
            } catch (Exception e) {
                // Any failure, such as an empty argument array, makes the transaction report
                // false.
                return false;
            }
        }
    };

    @Implementation
    protected static IBinder getService(String name) {
        // Every other service name goes to Robolectric's default lookup.
        return "PServerBinder".equals(name) ? SERVER : ShadowServiceManager.getService(name);
    }
}
