/*
 * Feeds MB1036 bank entries to a RecyclerView. Each row inflates item_sbksl_bank, and its
 * ViewHolder looks up the name, address and phone TextViews once. onBindViewHolder then fills
 * those views from the ListBean at that position. The list is stored as given, not copied.
 */
package com.neusoft.simobile.simplestyle.head.sbksl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1036Result;

import java.util.List;

public class SbkslBankListAdapter extends RecyclerView.Adapter<SbkslBankListAdapter.ViewHolder> {
    private Context context;
    private List<Mb1036Result.ListBean> list;

    public SbkslBankListAdapter(Context context, List<Mb1036Result.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sbksl_bank,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so this is never reached with a
        // null list.
        Mb1036Result.ListBean listBean = list.get(position);
        // Each row shows the entry's getYHWDMC, getAAE006 and getAAE005 values in the name,
        // address and phone views.
        holder.tv_item_ml_name.setText(listBean.getYHWDMC());
        holder.tv_item_ml_addr.setText(listBean.getAAE006());
        holder.tv_item_ml_phone.setText(listBean.getAAE005());
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * The holder keeps the three views found at creation, so recycled rows are rebound without
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_item_ml_name;
        private final TextView tv_item_ml_addr;
        private final TextView tv_item_ml_phone;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_ml_name = itemView.findViewById(R.id.tv_item_ml_name);
            tv_item_ml_addr = itemView.findViewById(R.id.tv_item_ml_addr);
            tv_item_ml_phone = itemView.findViewById(R.id.tv_item_ml_phone);
        }
    }
}
