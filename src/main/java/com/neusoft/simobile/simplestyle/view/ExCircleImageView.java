/*
 * Draws the image only inside the largest circle centered in the view, by clipping the canvas
 * around the normal ImageView drawing.
 */
package com.neusoft.simobile.simplestyle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片裁成视图内切圆显示。
 */
public class ExCircleImageView extends ImageView {

	/**
	 * Reused and reset on every draw instead of allocating a new Path each frame.
	 */
	private final Path clip = new Path();

	public ExCircleImageView(Context context) {
		super(context);
	}

	public ExCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExCircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Uses half the shorter side. For example, 200×120 gives radius 60 centered at (100, 60),
		// which trims the left and right edges.
		float r = Math.min(getWidth(), getHeight()) / 2f;
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
		// save and restore limit the clip to the image, so later drawing on the same canvas is not
		// clipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
