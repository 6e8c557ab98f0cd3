/*
 * Base screen that installs a shared layout with a back button, a title text and a scroll layout,
 * wires the back button, and shows a placeholder title until a subclass sets its own.
 */
package com.neusoft.simobile.simplestyle.common;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.banaly.BaiduAnalySiBaseActivity;
import com.neusoft.simobile.nm.view.ScrollLayout;

public abstract class SimpleBaseActivity extends BaiduAnalySiBaseActivity {
	private static String DEFAULT_TITLE = "二级标题";

	public TextView tv_title;
	public ImageView btn_image;
	public ScrollLayout ScrollLayout;
	public GridView gridview_sec;

	private View.OnClickListener defaultOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.activity_simplestyle_base);

		btn_image = (ImageView) findViewById(R.id.btn_image);
		tv_title = (TextView) findViewById(cn.com.dw.ecardsdk.R.id.tv_title);
		ScrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);

		// initBackEvent runs inside super.onCreate, before the subclass's own onCreate body, and
		// may be called twice; a null result makes the back button finish the activity.
		btn_image.setOnClickListener(initBackEvent() == null ? defaultOnclickListener : initBackEvent());

		setHeadTitle(null);
	}

	/**
	 * A null title shows the default text; subclasses call this after super.onCreate to replace
	 * it.
	 */
	protected void setHeadTitle(String Title) {
		tv_title.setText(Title == null ? DEFAULT_TITLE : Title);
	}

	public abstract View.OnClickListener initBackEvent();
}
