package smwl.skin;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.InputStream;

import mobi.zendanix.integrate.game.Constants;

import smwl.util.FileStorage;

/**
 * The SDK's look, by the keys the screens ask for ("default_conf.page.bottom_button",
 * "page_pay_list.selected_state", ...). Each key may set text_color, bg_color (colour text such as
 * "#0084FF") and image (a picture file in the skin folder). load() reads the skin from the assets
 * file skin-test/skin.json, e.g. {"default_conf.page.clickable_text": {"text_color": "#0084FF"}}.
 * Without that file the default skin sets nothing: every view keeps its layout's look, and callers
 * that ask for a value or an image get null or false and use their own.
 */
public class SkinManager {
    private static JSONObject skin = new JSONObject();

    public static void load(Context context) {
        try {
            skin = new JSONObject(FileStorage.readText(context, Constants.SKIN_FOLDER + "/skin.json"));
        } catch (Exception e) {
            skin = new JSONObject();
        }
    }

    /**
     * The attribute's value for the key, or null when the skin does not set it.
     */
    public static String getSkinValue(String key, String attribute) {
        JSONObject item = skin.optJSONObject(key);
        return item == null ? null : item.optString(attribute, null);
    }

    /**
     * Sets what the skin gives for the key: the background colour, a TextView's text colour and an
     * ImageView's picture.
     */
    public static void applyView(Context context, View view, String key) {
        String bgColor = getSkinValue(key, "bg_color");
        if (bgColor != null) {
            view.setBackgroundColor(Color.parseColor(bgColor));
        }
        String textColor = getSkinValue(key, "text_color");
        if (textColor != null && view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor(textColor));
        }
        if (view instanceof ImageView) {
            applyImageView(context, (ImageView) view, key);
        }
    }

    public static void applyStyle(Context context, View view, String key) {
        applyView(context, view, key);
    }

    public static void applyTextView(Context context, View view, String key) {
        applyView(context, view, key);
    }

    public static void applyEditText(Context context, View view, String key) {
        applyView(context, view, key);
    }

    public static void applyButton(Context context, View view, String key) {
        applyView(context, view, key);
    }

    /**
     * Shows the skin's picture for the key; false when the skin has none (or it can't be read).
     */
    public static boolean applyImageView(Context context, ImageView view, String key) {
        String image = getSkinValue(key, "image");
        if (image == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(Constants.SKIN_FOLDER + "/" + image)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
