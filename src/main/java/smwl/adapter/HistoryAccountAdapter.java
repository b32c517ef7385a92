/*
 * Shows saved accounts as rows, each with the account's name and a delete icon. Tapping the icon
 * removes that account from the list and refreshes the rows, then updates AccountStore according
 * to the mode given at construction.
 */
package smwl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import smwl.bean.Account;
import smwl.util.AccountStore;
import smwl.util.ResourceUtil;

public class HistoryAccountAdapter extends BaseAdapter {
   private Context context;
   /**
    * The caller's list is kept by reference, so deletions here also change the list the caller
    * holds. Every entry is cast to Account in getView.
    */
   private List items;
   /**
    * 1 saves the whole remaining list, 2 removes the single email account by its name, and any
    * other value makes the icon do nothing.
    */
   private int mode;

   public HistoryAccountAdapter(Context context, List items, int mode) {
      this.context = context;
      this.items = items;
      this.mode = mode;
   }

   public int getCount() {
      return items.size();
   }

   public Object getItem(int position) {
      return items.get(position);
   }

   public long getItemId(int position) {
      return position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A row is inflated only when none is offered for reuse. Its ViewHolder is cached in the tag
      // so recycled rows skip the id lookups.
      if (convertView == null) {
         convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "sm_history_account_item"), null);
         holder = new ViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }
      final Account account = (Account) items.get(position);
      holder.title.setText(account.getName());
      // A new listener is set on every bind, so a recycled row deletes the account it shows now
      // rather than the one it first showed.
      holder.icon.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            if (mode == 1) {
               items.remove(account);
               notifyDataSetChanged();
               AccountStore.saveAccounts(context, items);
            } else if (mode == 2) {
               items.remove(account);
               notifyDataSetChanged();
               AccountStore.removeEmailAccount(context, account.getName());
            }
         }
      });
      return convertView;
   }
   private class ViewHolder {
      public TextView title;
      public ImageView icon;

      public ViewHolder(View convertView) {
         title = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_history_account"));
         icon = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "iv_history_account"));
      }
   }
}
