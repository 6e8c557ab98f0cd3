/*
 * Fills each row of the message list with a message's title, date and subtitle. When a row is
 * first inflated, its child views are found and stored in a ListHolder kept as the view's tag, and
 * later calls reuse that holder for recycled rows. getView reads the msgList field, which is set
 * through the constructor or setMsgList, and the message list screen reads the same list back
 * through getMsgList when it opens a detail screen.
 */
package com.neusoft.simobile.nm.activities.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.msg.data.MsgData;
import com.neusoft.simobile.nm.common.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class MsgAdapter extends BaseListAdapter<MsgData> {

	private List<MsgData> msgList;
	private Context context;
	/**
	 * Stored by both constructors but not read in the shown methods.
	 */
	private Activity mActivity;

	public MsgAdapter(Context context, Activity act) {
		super(context);
		this.context = context;
		this.mActivity = act;
	}

	public MsgAdapter(Context context, Activity act, List<MsgData> msgList) {
		super(context);
		this.context = context;
		this.mActivity = act;
		this.msgList = msgList;
	}

	public void setMsgList(List<MsgData> list) {
		this.msgList = list;
	}

	public List<MsgData> getMsgList() {
		return this.msgList;
	}

	/**
	 * Adds only the "MsgData" extra, unlike the list screen's item click, which also passes a
	 * ToDetailData.
	 */
	private void jumpToDetail(MsgData msgdata) {
		Intent intent = new Intent();
		intent.putExtra("MsgData", msgdata);
		intent.setClass(context.getApplicationContext(), MessageDetailActivity.class);
		context.startActivity(intent);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListHolder holder = null;
		// Inflates and looks up the child views only once per row view, and recycled rows get
		// their holder from the tag.
		if (convertView == null) {

			convertView = getmInflater().inflate(R.layout.message_center_page_list_item, null);

			holder = new ListHolder();
			holder.viewTitle = (View) convertView.findViewById(R.id.layoutListItemTitle);
			holder.viewContent = (View) convertView.findViewById(R.id.layoutListItemContent);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
			holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
			holder.txtviewListItemContent = (TextView) convertView.findViewById(R.id.txtviewListItemContent);
			holder.imgListItemTitleArrow = (ImageView) convertView.findViewById(R.id.imgListItemTitleArrow);

			convertView.setTag(holder);
		} else {
			holder = (ListHolder) convertView.getTag();
		}

		// Position indexes msgList directly. A null entry skips binding, so a recycled row keeps
		// the text from the message it showed before.
		MsgData data = msgList.get(position);
		if (data != null) {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			holder.txtTitle.setText(data.getTitle());
			holder.txtDate.setText(sdf.format(data.getSendtime()));
			holder.txtviewListItemContent.setText(data.getSubtitle());

		}

		return convertView;
	}

	// 点击标题展开或收起内容
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * Toggles the content area of one row: a visible body is hidden and its arrow set to the
		 * left-pointing icon, and a hidden body is shown with the down-pointing icon.
		 */
		private ListHolder mHolder;

		public MyOnClickListener(ListHolder holder) {
			mHolder = holder;
		}

		@Override
		public void onClick(View v) {
			if (mHolder.viewContent.getVisibility() == View.VISIBLE) {
				mHolder.viewContent.setVisibility(View.GONE);
				mHolder.imgListItemTitleArrow.setImageResource(R.drawable.nm_my_12333_iconleft_arrow_orange);
			} else {
				mHolder.viewContent.setVisibility(View.VISIBLE);
				mHolder.imgListItemTitleArrow.setImageResource(R.drawable.nm_my_12333_icondown_arrow_orange);
			}
		}
	}

	/**
	 * Caches a row's child views so that binding does not repeat the findViewById lookups.
	 */
	private class ListHolder {
		View viewTitle;
		View viewContent;
		TextView txtTitle;
		TextView txtDate;
		TextView txtviewListItemContent;
		ImageView imgListItemTitleArrow;

	}

}
