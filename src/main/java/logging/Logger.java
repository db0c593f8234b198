/*
 * A thin wrapper over android.util.Log that formats each message with String.format under a fixed
 * tag.
 */
package logging;

import android.util.Log;

import java.io.File;

public class Logger {
    public final String tag;
    public final CacheDirs cacheDirs = new CacheDirs();

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(Throwable error, String format, Object... args) {
        Log.d(tag, String.format(format, args), error);
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(format, args), error);
    }

    public static final class CacheDirs {
        public File resolve(File base) {
            File dir = new File(base, "vpn");
            // Returns the "vpn" subdirectory of base, creating it if needed. Returns null when it
            // cannot be made.
            return dir.isDirectory() || dir.mkdirs() ? dir : null;
        }
    }
}
