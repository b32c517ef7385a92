package smwl.callback;

import java.util.List;

import mobi.zendanix.integrate.push.bean.MessageItem;

/**
 * Receives one page of push messages.
 */
public interface PushListCallback {
    void onLoaded(List<MessageItem> items);
}
