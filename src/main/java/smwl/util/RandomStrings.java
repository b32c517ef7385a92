/*
 * Returns length random digits, each from 0 to 7 because floor(Math.random() * 8) never reaches 8.
 * A length of zero or less gives an empty string.
 */
package smwl.util;

public abstract class RandomStrings {

    public static String randomDigits(int length) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < length; i++) {
            String s = String.valueOf(
                    Math.round(Math.floor((Math.random() * 8)))
            );
            buff.append(s);
        }
        return buff.toString();
    }
}
