/*
 * Keeps one lazily created, process-wide holder that reads the "data.sm" file through FileStorage,
 * writes its raw text to both loggers, and parses it as a JSON object.
 */
package smwl.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import smwl.log.LogFileWriter;
import smwl.log.Logger;

public class DataStore {
    private JSONObject data;
    private static volatile DataStore instance;

    private DataStore() {
    }

    public static DataStore getInstance() {
        if (instance == null) {
            synchronized (DataStore.class) {
                if (instance == null) {
                    instance = new DataStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the parsed object and keeps it in data. It returns null for a null context or for
     * text that is not a JSON object, and in those cases any earlier data is left as it was.
     */
    public JSONObject loadData(Context context) {
        if (context == null) {
            Logger.log(" ", "getData() context = null!");
            return null;
        }
        String readText = FileStorage.readText(context, "data.sm");
        Logger.log(" ", "data.sm = " + readText);
        LogFileWriter.write("[data.sm]=" + readText);

        try {
            this.data = new JSONObject(readText);
            return this.data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
