/*
 * RecyclerView adapter over Mb1039Result.ListBean rows that shows each company's aab004 text;
 * every bind sets that text and installs a new click listener capturing the bound bean, so a
 * recycled row never keeps an earlier row's handler.
 */
package com.neusoft.simobile.simplestyle.head.sbksl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1039Result;

import java.util.List;

/**
 * Shows one row per company found; a tap returns its name and code ("name", "code") to the
 * screen that started the search and closes it.
 */
public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.ViewHolder> {
    private Context context;
    private List<Mb1039Result.ListBean> list;

    /**
     * context must be the Activity that shows the list: the click handler casts it to Activity,
     * and any other Context would fail that cast.
     */
    public CompanyListAdapter(Context context, List<Mb1039Result.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sbksl_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the anonymous listener can capture this position's bean.
        final Mb1039Result.ListBean listBean = list.get(position);
        holder.tv_item_company_name.setText(listBean.getAab004());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reader of the result must use the key "name" for aab004 and "code" for aab001.
                Intent intent = new Intent();
                intent.putExtra("name", listBean.getAab004());
                intent.putExtra("code", listBean.getAab001());
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_item_company_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_company_name = itemView.findViewById(R.id.tv_item_company_name);
        }
    }
}
