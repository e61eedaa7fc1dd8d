/*
 * Static helpers for identifiers: a random 32-hex-digit code, a random 16-hex-digit salt, and the
 * system's Android ID.
 */
package valmenex.com.leray.util;

import android.content.Context;
import android.provider.Settings;

import java.security.SecureRandom;
import java.util.UUID;

public class DeviceUtils {

    /**
     * A new code that names this installation (stored by the caller).
     */
    public static String getOnlyCode() {
        // A 36-character UUID without its four dashes leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A random salt of 16 hex digits.
     */
    public static String getRandom() {
        // %016x pads with zeros and prints negative values as two's complement, so the result
        // always has 16 digits.
        return String.format("%016x", new SecureRandom().nextLong());
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
