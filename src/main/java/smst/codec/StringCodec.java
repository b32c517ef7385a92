package smst.codec;

import com.google.gson.Gson;

/**
 * Turns a stats payload into the one-line text the upload carries: its JSON form.
 */
public class StringCodec {

    public static String encode(Object payload) {
        return new Gson().toJson(payload);
    }
}
