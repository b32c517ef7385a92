/*
 * Computes MD5 digests and renders each one as 32 lower-case hex characters. Null input to the
 * string variant, and any exception in either method, yields null; exceptions are also printed.
 */
package smwl.util;

import java.security.MessageDigest;

public abstract class Md5Util
{
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5String(String s)
    {
        if (s == null) {
            return null;
        }
        String ret = null;
        try
        {
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so
            // non-ASCII text hashes its UTF-8 bytes there.
            ret = md5Bytes(s.getBytes());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    public static String md5Bytes(byte[] bytes)
    {
        try
        {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte md5Bytes[] = digest.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md5Bytes[i];
                // Each byte becomes two characters, high nibble first. Masking after the unsigned
                // shift strips sign extension, so byte 0xAB (-85) yields 'a' then 'b'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
    }
}
