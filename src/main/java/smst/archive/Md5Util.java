/*
 * Turns a string into a lowercase hex MD5 digest, either the full 32 characters or the middle 16.
 */
package smst.archive;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5Short16(String str) {
        String result = md5Hex(str);
        if (null != result) {
            // Keeps characters 8 to 23 of the 32-character digest, the middle 16; a null digest
            // passes through.
            result = result.substring(8, 24);
        }
        return result;
    }

    public static String md5Hex(String str) {
        MessageDigest m = null;
        String result = null;
        try {
            m = MessageDigest.getInstance("MD5");

            StringBuffer buf = new StringBuffer();
            byte[] bytes = m.digest(str.getBytes());
            for (int i = 0; i < bytes.length; i++) {
                // Masking gives 0–255, so negative bytes print as unsigned. Values below 0x10 get
                // a leading 0, so 0x0a becomes 0a and every byte adds exactly two characters.
                int intValue = bytes[i] & 0xff;
                if (intValue < 0x10)
                    buf.append(0);
                buf.append(Integer.toHexString(intValue));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

}
