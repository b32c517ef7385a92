package smwl.util;

import android.app.Activity;
import android.content.Context;

/**
 * Finds the SDK's resources by name (Resources.getIdentifier in the context's package), so
 * that the code does not depend on the R class of the app it is built into. A name that is not
 * found gives 0.
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getIdByName(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    /**
     * A drawable of that name, else a colour (the login backgrounds such as mg_bg are colours).
     */
    public static int getResourceId(Context context, String name) {
        int id = getDrawableId(context, name);
        return id != 0 ? id : getIdentifier(context, name, "color");
    }

    /**
     * The string of that name; "" when there is none.
     */
    public static String getString(Context context, String name) {
        int id = getIdentifier(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    public static String getStringByName(Context context, String name) {
        return getString(context, name);
    }

    public static String getStringResource(Context context, String name) {
        return getString(context, name);
    }

    public static String getStringById(Context context, int id) {
        return context.getString(id);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * True while the activity can still show windows: not null, not finishing, not destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean canOpenNotificationSettings(Activity activity) {
        return isActivityValid(activity);
    }
}
