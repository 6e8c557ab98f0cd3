/*
 * Replaces a stock ActionBar's content with a custom layout that holds a back icon and a title,
 * and wires the given listener to the icon. The caller must pass a non-null bar.
 */
package com.neusoft.si.j2clib.base.actionbar;

import android.app.ActionBar;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.j2clib.R;

/**
 * SIActionBar处理
 * 
 */
public class SiActionBar {

	/**
	 * 带返回按钮和标题的ActionBar
	 * 
	 * @param aBar
	 * @param listener
	 * @param title
	 * @return
	 */
	public static ActionBar getTitleAndBackActionBar(ActionBar aBar,
			View.OnClickListener listener, String title) {

		// 显示自定义的view
		aBar.setDisplayShowCustomEnabled(true);

		// Hiding home, title and logo leaves only the custom view visible.
		aBar.setDisplayShowHomeEnabled(false);
		aBar.setDisplayShowTitleEnabled(false);
		aBar.setDisplayUseLogoEnabled(false);
		// setElevation exists only from API 21, so older devices keep their default shadow.
		if (Build.VERSION.SDK_INT >= 21) {
			aBar.setElevation(0);
		}

		aBar.setCustomView(R.layout.actionbar_title_and_back);
		// 返回按钮事件
		((ImageView) aBar.getCustomView().findViewById(R.id.imageViewBack))
				.setOnClickListener(listener);
		// 主题
		((TextView) (aBar.getCustomView().findViewById(R.id.textViewTitle)))
				.setText(title);

		return aBar;
	}
}
