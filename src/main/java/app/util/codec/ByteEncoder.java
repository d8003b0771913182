package app.util.codec;

import android.util.Base64;

/**
 * The encoding of report bytes sent to the server: standard Base64 without line breaks, which
 * the server decodes back to the bytes.
 */
public class ByteEncoder {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
