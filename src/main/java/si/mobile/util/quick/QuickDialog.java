/*
 * A themed dialog sized after its content is set: full width and a fixed height in pixels.
 */
package si.mobile.util.quick;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 快捷窗口：内容为 layout，占满宽度，高 height 像素
 */
public class QuickDialog extends Dialog {

	public QuickDialog(Context context, int layout, int style, int height) {
		super(context, style);
		setContentView(layout);
		Window w = getWindow();
		if (w != null)
			w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
	}
}
