/*
 * RecyclerView adapter listing return records with name, start and end time, month, money and
 * state, plus a check image that reflects the state or the isCheck flag. The adapter stores the
 * caller's list by reference, so caller changes appear after a notify call. Clicks are passed to
 * an OnItemClickListener with the bound position, and that listener must be set before any row is
 * clicked.
 */
package com.neusoft.simobile.nm.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.paygrades.data.CustomReturnlhjyList;
import com.neusoft.simobile.nm.R;

import java.util.ArrayList;

public class ReturnLhjyAdapter extends RecyclerView.Adapter<ReturnLhjyAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CustomReturnlhjyList> customReturnlhjyLists;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ReturnLhjyAdapter(Context context, ArrayList<CustomReturnlhjyList> customReturnlhjyLists) {
        this.context = context;
        this.customReturnlhjyLists = customReturnlhjyLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_return_lhjy with no parent view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_return_lhjy, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every text field is overwritten on each bind, so recycled rows keep no stale text.
        CustomReturnlhjyList customReturnlhjyList = customReturnlhjyLists.get(position);
        holder.tv_item_return_name.setText(customReturnlhjyList.getName());
        holder.tv_item_return_satrttime.setText(customReturnlhjyList.getStartTime());
        holder.tv_item_return_endtime.setText(customReturnlhjyList.getEndTime());
        holder.tv_item_return_month.setText(customReturnlhjyList.getMonth());
        holder.tv_item_return_money.setText(customReturnlhjyList.getMoney());
        holder.tv_item_return_state.setText(customReturnlhjyList.getState());
        // getState() must not be null here. The image is set for the "已实收" state and for a ticked
        // row, and is otherwise restored to the one the view was inflated with.
        if (customReturnlhjyList.getState().equals("已实收")) {
            holder.im_return_check.setImageResource(R.drawable.return_nocheck);
        } else if (customReturnlhjyList.getIsCheck() == 1) {
            holder.im_return_check.setImageResource(R.drawable.return_check);
        } else {
            holder.im_return_check.setImageDrawable(holder.im_return_check_default);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, and onItemClickListener
                // is dereferenced without a null check.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the live list, so additions made by the caller show after notifying.
        return customReturnlhjyLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_item_return_name;
        private final TextView tv_item_return_satrttime;
        private final TextView tv_item_return_endtime;
        private final TextView tv_item_return_month;
        private final TextView tv_item_return_money;
        private final TextView tv_item_return_state;
        private final ImageView im_return_check;
        /**
         * The drawable the row was inflated with. Binding restores it so a recycled row does not
         * keep another row's tick.
         */
        private final Drawable im_return_check_default;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_return_name = (TextView) itemView.findViewById(R.id.tv_item_return_name);
            tv_item_return_satrttime = (TextView) itemView.findViewById(R.id.tv_item_return_satrttime);
            tv_item_return_endtime = (TextView) itemView.findViewById(R.id.tv_item_return_endtime);
            tv_item_return_month = (TextView) itemView.findViewById(R.id.tv_item_return_month);
            tv_item_return_money = (TextView) itemView.findViewById(R.id.tv_item_return_money);
            tv_item_return_state = (TextView) itemView.findViewById(R.id.tv_item_return_state);
            im_return_check = (ImageView) itemView.findViewById(R.id.im_return_check);
            // This is taken right after inflation, before any bind changes the image, so it is the
            // layout's original drawable.
            im_return_check_default = im_return_check.getDrawable();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
