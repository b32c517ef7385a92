/*
 * Callback interface whose single method receives a raw ArrayList of loaded items.
 */
package app.account.callback;

import java.util.ArrayList;

public interface ItemsCallback {
    void onItemsLoaded(ArrayList list);
}
