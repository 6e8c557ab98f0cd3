/*
 * A dialog created with the given theme that shows the given layout.
 */
package si.mobile.util.share;

import android.app.Dialog;
import android.content.Context;

/**
 * 分享窗口：内容为 layout
 */
public class ShareCustomDialog extends Dialog {

	public ShareCustomDialog(Context context, int layout, int theme) {
		super(context, theme);
		setContentView(layout);
	}
}
