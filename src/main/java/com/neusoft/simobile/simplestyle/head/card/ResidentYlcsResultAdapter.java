/*
 * RecyclerView adapter over Mb1040Result.ListBean rows: onCreateViewHolder inflates the row layout
 * and caches its two text views in a ViewHolder, and onBindViewHolder copies the bean at that
 * position into them as plain text.
 */
package com.neusoft.simobile.simplestyle.head.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;

import java.util.List;

/**
 * Shows one row per estimated benefit item of Mb1040: its name and amount.
 */
public class ResidentYlcsResultAdapter extends RecyclerView.Adapter<ResidentYlcsResultAdapter.ViewHolder> {
    private Context context;
    private List<Mb1040Result.ListBean> list;

    public ResidentYlcsResultAdapter(Context context, List<Mb1040Result.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_resident_ylcs_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is held by reference, so later edits to it show only after the adapter is
        // notified.
        Mb1040Result.ListBean listBean = list.get(position);
        holder.tv_item_rylcs_name.setText(listBean.getName());
        holder.tv_item_rylcs_money.setText(listBean.getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_item_rylcs_name;
        private final TextView tv_item_rylcs_money;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_rylcs_name = itemView.findViewById(R.id.tv_item_rylcs_name);
            tv_item_rylcs_money = itemView.findViewById(R.id.tv_item_rylcs_money);
        }
    }
}
