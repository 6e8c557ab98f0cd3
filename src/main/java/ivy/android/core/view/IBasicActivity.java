/*
 * Contract for activities that keep a SharedPreferences and its editor through paired getters and
 * setters, plus a defaultEffect hook; no behavior is defined here.
 */
package ivy.android.core.view;

import android.content.SharedPreferences;

/**
 * 界面的偏好设置存取和默认效果
 */
public interface IBasicActivity {

	SharedPreferences getPref();

	SharedPreferences.Editor getEditor();

	void setPref(SharedPreferences pref);

	void setEditor(SharedPreferences.Editor editor);

	void defaultEffect();
}
