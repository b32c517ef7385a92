/*
 * Shows push messages as RecyclerView rows with a title, an unread dot or the message body, and a
 * delete button. In mode 1, rows hide the body and show a dot for unread items. Opening a row
 * marks it read through PushMessageManager, refreshes the list and then shows a dialog for
 * item.url. Delete asks PushMessageManager to remove the message and, on success, drops it from
 * the shared list, refreshes and closes the dialog given by setDialog. The context must be an
 * Activity, and setDialog must be called before any delete succeeds.
 */
package mobi.zendanix.integrate.push.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.zendanix.integrate.push.bean.MessageItem;

import smwl.message.PushMessageManager;
import smwl.picker.MessageCenterDialog;
import smwl.callback.DeleteCallback;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;

public class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.ViewHolder>{
    // 上下文
    private Context context;
    // item信息
    private List<MessageItem> items;
    // tab模式[1、消息推送]
    private int mode = 1;
    // 消息中心对话框（删除后关闭）
    private MessageCenterDialog dialog;

    /**
     * 构造
     **/
    public MessageItemAdapter(Context context, List<MessageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_notice_message_item"), null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list must hold MessageItem objects, or this cast fails.
        final MessageItem item = items.get(position);

        // 标题
        holder.titleView.setText(item.title);
        // 红点
        holder.pointView.setVisibility(View.INVISIBLE);

        // The dot is hidden just before this so a recycled holder does not keep an earlier row's
        // dot. Here it reappears only for a read value of exactly "0"; null or any other value
        // leaves it hidden.
        if (mode == 1) {
            // 内容
            holder.contentView.setVisibility(View.GONE);
            // 已读状态
            String read = item.read;
            if (read != null && read.equals("0")) {
                holder.pointView.setVisibility(View.VISIBLE);
            }
        }

        else {
            // 内容
            holder.contentView.setVisibility(View.VISIBLE);
            // Modes other than 1 show the body text and never show the dot.
            holder.contentView.setText(item.content);
        }

        // 点击事件
        holder.itemView.setOnClickListener(new ItemClickListener(1, position));
        // Each bind creates fresh listeners, action 1 for the row and action 2 for the delete
        // button, each carrying this bind's position.
        holder.deleteView.setOnClickListener(new ItemClickListener(2, position));
    }

    /**
     * 设置消息中心对话框
     */
    public void setDialog(MessageCenterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 设置当前模式
     */
    public void setMode(int mode) {
        // Any value other than 1 switches rows to the body view and turns off read marking on
        // click. This setter does not redraw, so call notifyDataSetChanged afterwards to update
        // existing rows.
        this.mode = mode;
    }

    /**
     * 点击事件
     */
    private class ItemClickListener implements View.OnClickListener {
        // 点击的按钮类型[1 详情、2 删除]
        private int actionType;
        // 点击位置
        private int position;

        /**
         * 构造
         *
         * @param actionType 点击的按钮类型
         * @param position   点击位置
         */
        public ItemClickListener(int actionType, int position) {
            this.actionType = actionType;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Reads the item from the list at click time, using the position stored when the row
            // was bound.
            final MessageItem item = items.get(position);
            // Throws ClassCastException if the adapter was built with a context that is not an
            // Activity.
            Activity dialogContext = (Activity) context;

            // 详情
            if (actionType == 1) {
                // tab[消息推送 可点击]
                if (mode == 1) {
                    // 消息编号
                    final String tid = item.id;
                    // Marks read for any non-empty value other than "1". The list entry is changed
                    // first so the refresh below draws the row without its dot, and markNoticeRead
                    // records the change by id.
                    if (!TextUtils.isEmpty(item.read) && !item.read.equals("1")) {
                        items.get(position).read = "1";
                        // 标识为已读
                        PushMessageManager.getInstance().markNoticeRead(context, tid);
                        notifyDataSetChanged();
                    }
                }
                // 显示内容
                DialogHelper.showWebViewDialog(dialogContext, 4, item.url);
            }
            else {
                // 删除并刷新
                PushMessageManager.getInstance().deletePushMessage(dialogContext, "", item.id, new DeleteCallback() {
                    @Override
                    public void onSuccess() {
                        // 刷新列表
                        items.remove(position);
                        // Removing by the stored position and then refreshing the whole list
                        // rebinds every row, so the rows after it get their new positions.
                        notifyDataSetChanged();

                        // 关闭消息中心对话框
                        dialog.close();
                    }
                });
            }
        }
    }

    /**
     * Item Holder
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        // 标题
        private TextView titleView;
        // 内容
        private TextView contentView;
        // 删除
        private TextView deleteView;
        // 点
        private View pointView;

        /**
         * 构造
         */
        public ViewHolder(View itemView) {
            // Views are found by resource names resolved through the outer context, which is why
            // ViewHolder is an inner, non-static class.
            super(itemView);

            // 标题
            titleView = (TextView) itemView.findViewById(ResourceUtil.getViewId(context, "tv_name_notice_item"));
            // 删除
            deleteView = (TextView) itemView.findViewById(ResourceUtil.getViewId(context, "tv_del_notice_item"));
            // 内容
            contentView = (TextView) itemView.findViewById(ResourceUtil.getViewId(context, "tv_content_notice_item"));
            // 红点
            pointView = itemView.findViewById(ResourceUtil.getViewId(context, "view_point"));
        }
    }
}
