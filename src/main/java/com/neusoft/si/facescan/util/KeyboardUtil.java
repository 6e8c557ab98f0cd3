/*
 * Builds a 4×3 button grid in code and overlays it on the activity's content frame, hidden at
 * first. Each button edits the given EditText directly at its selection, so the system keyboard is
 * not involved. Callers toggle it with showKeyboard and hideKeyboard.
 */
package com.neusoft.si.facescan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 身份证号码数字键盘：0-9、X和删除，显示在页面底部
 */
public class KeyboardUtil {

	private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", "删除"}};

	private final EditText editText;
	private final LinearLayout keyboardView;

	public KeyboardUtil(Activity activity, Context context, EditText editText) {
		this.editText = editText;
		keyboardView = new LinearLayout(context);
		keyboardView.setOrientation(LinearLayout.VERTICAL);
		keyboardView.setBackgroundColor(Color.LTGRAY);
		for (String[] row : KEYS) {
			LinearLayout line = new LinearLayout(context);
			for (final String key : row) {
				Button button = new Button(context);
				button.setText(key);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onKey(key);
					}
				});
				// Width 0 with weight 1 makes the three buttons in a row share the width equally.
				line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			keyboardView.addView(line);
		}
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Added to the activity's content FrameLayout with bottom gravity, so it overlays the
		// page's lower part instead of resizing it.
		content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		keyboardView.setVisibility(View.GONE);
	}

	private void onKey(String key) {
		Editable text = editText.getText();
		// Selection positions can be -1 when the field has none; start is clamped to 0 and ordered
		// before end.
		int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
		int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
		if ("删除".equals(key)) {
			if (end > start) {
				// A selected range is removed whole. Otherwise the character before the cursor is
				// removed: a cursor at 3 deletes 2 to 3, and a cursor at 0 deletes nothing.
				text.delete(start, end);
			} else if (start > 0) {
				text.delete(start - 1, start);
			}
		} else {
			// The key replaces any selection. Math.max keeps end from falling below start when
			// both positions are -1, giving an insert at 0.
			text.replace(start, Math.max(start, end), key);
		}
	}

	/**
	 * 键盘状态：0（View.VISIBLE）为显示中
	 */
	public int getKeyboardStatus() {
		// Only VISIBLE and GONE are ever set, so a hidden keyboard reports View.GONE.
		return keyboardView.getVisibility();
	}

	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
		// Brought to front so it draws above views added to the content frame after it.
		keyboardView.bringToFront();
	}

	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
	}
}
