/*
 * Static access to the private "prefs" SharedPreferences. context must be set first, which
 * VPN_MyApplication.onCreate does.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    public static Context context;

    public static SharedPreferences preferences() {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }
}
