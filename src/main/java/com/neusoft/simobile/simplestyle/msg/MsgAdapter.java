/*
 * List adapter that renders message rows with the title cut to 20 characters, the send date
 * formatted as yyyy-MM-dd and the sender name. getView reads rows from the adapter's own msgList
 * field, not from the base class list. Each row caches its three TextViews in a ListHolder stored
 * as the view's tag, so the views are looked up only once per inflated row.
 */
package com.neusoft.simobile.simplestyle.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.msg.MessageDetailActivity;
import com.neusoft.simobile.nm.activities.msg.data.MsgData;
import com.neusoft.simobile.nm.common.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * MsgAdapter
 */
public class MsgAdapter extends BaseListAdapter<MsgData> {

    private List<MsgData> msgList;

    private Context context;

    private Activity mActivity;

    /**
     * This constructor leaves msgList null, so setMsgList must be called before getView runs, or
     * msgList.get throws a NullPointerException.
     */
    public MsgAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.mActivity = activity;
    }

    public MsgAdapter(Context context, Activity activity, List<MsgData> msgList) {
        super(context);
        this.context = context;
        this.mActivity = activity;
        this.msgList = msgList;
    }

    public void setMsgList(List<MsgData> msgList) {
        this.msgList = msgList;
    }

    public List<MsgData> getMsgList() {
        return msgList;
    }

    private void jumpToDetail(MsgData msgdata) {
        Intent intent = new Intent();
        intent.putExtra("MsgData", msgdata);
        intent.setClass(context.getApplicationContext(), MessageDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its holder tagged only when convertView is null; a recycled
        // row gets its holder back from the tag and skips the findViewById lookups.
        ListHolder listHolder = null;
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.msg_simplestyle_list_item, null);
            listHolder = new ListHolder();
            listHolder.txtTitle = (TextView) convertView.findViewById(R.id.tv_msg_title);
            listHolder.txtDate = (TextView) convertView.findViewById(R.id.tv_date);
            listHolder.txtcontent = (TextView) convertView.findViewById(R.id.tv_msg_content);
            convertView.setTag(listHolder);
        } else {
            listHolder = (ListHolder) convertView.getTag();
        }
        final MsgData msgdata = msgList.get(position);

        if (msgdata != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            // 标题超过20个字符时截断
            String title = "";
            // Example: a 25-character title becomes its first 20 characters plus six dots, 26
            // characters in all, while a title of exactly 20 is shown unchanged; a null title
            // throws here.
            if (msgdata.getTitle().length() > 20) {
                title = msgdata.getTitle().substring(0, 20) + "......";
            } else {
                title = msgdata.getTitle();
            }
            listHolder.txtTitle.setText(title);
            listHolder.txtDate.setText(formatter.format(msgdata.getSendtime()));
            // The content TextView shows the sender name, not the message body.
            listHolder.txtcontent.setText(msgdata.getFromname());

        }
        return convertView;
    }

    private class ListHolder {
        TextView txtTitle;
        TextView txtDate;
        TextView txtcontent;
    }

}
