/*
 * Builds the pass-through parameter map handed to an ad platform. The value is a JSON string
 * {"code":"…"} holding the lowercase hex MD5 of the user id joined with the current time in
 * milliseconds. It is stored under a key that depends on the platform.
 */
package app.ads;

import ad.model.AdConfig;
import ad.model.AdPlatform;
import app.user.UserSession;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 为广告平台生成透传参数
 */
public class AdCodeProvider implements AdConfig {

    @Override
    public Map<String,String> buildParams(AdPlatform adPlatform) {
        Map<String,String> params = new HashMap<>();

        String data = "{\"code\":\"";
        // Appending the current milliseconds makes the digest differ on every call, even for the
        // same user.
        String strPwd = UserSession.getInstance().userId + System.currentTimeMillis();
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bt = md5.digest(strPwd.getBytes());
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < bt.length; offset++) {
                // Java bytes are signed, so negative values are shifted into 0–255. For example,
                // byte -1 becomes 255, which prints as "ff".
                int i = bt[offset];
                if (i < 0) {
                    i += 256;
                }
                // Pads single-digit values to two characters, so 10 becomes "0a" and the result is
                // always 32 hex characters.
                if (Integer.toHexString(i).length() == 1) {
                    buf.append("0" + Integer.toHexString(i));
                }
                if (Integer.toHexString(i).length() != 1) {
                    buf.append(Integer.toHexString(i));
                }
            }
            strPwd = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // When MD5 is unavailable, the string concatenation below writes the literal text
            // null, giving {"code":"null"}.
            strPwd = null;
        }
        data = data + strPwd + "\"}";
        //TopOn渠道透传参数的key
        String topOnKey = "user_custom_data";
        //GroMore渠道透传参数的key
        String groMoreKey = "gromoreExtra";
        // Only these two platforms get an entry. Any other platform receives an empty map.
        if (adPlatform == AdPlatform.TopOn) {
            params.put(topOnKey,data);
        } else if (adPlatform == AdPlatform.GroMore) {
            params.put(groMoreKey,data);
        }

        return params;
    }
}
