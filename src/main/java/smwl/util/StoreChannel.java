/*
 * Derives the store channel from the last three digits of Conf.packetId's decimal text. Four known
 * suffixes map to store names and anything else maps to "unknown"; for example, a packetId ending
 * in 020 gives "google" and makes isGoogleStore true.
 */
package smwl.util;

import mobi.zendanix.integrate.game.Conf;

public abstract class StoreChannel {
    public static String getStoreName() {
        String packetId = String.valueOf(Conf.packetId);
        return packetId.endsWith("010") ? "web" :
                packetId.endsWith("020") ? "google" :
                        packetId.endsWith("210") ? "samsung" :
                                packetId.endsWith("220") ? "oneStore" : "unknown";
    }

    public static boolean isGoogleStore() {
        return String.valueOf(Conf.packetId).endsWith("020");
    }

    public static boolean isWebStore() {
        return String.valueOf(Conf.packetId).endsWith("010");
    }
}
