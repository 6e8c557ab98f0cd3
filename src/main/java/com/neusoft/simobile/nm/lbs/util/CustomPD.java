/*
 * Shows a progress dialog whose content is the view_wait_pd layout, with an animation started each
 * time it appears. onCreate sets the layout, writes the window's dim amount, then registers a show
 * listener that starts the AnimationDrawable behind the img view.
 */
package com.neusoft.simobile.nm.lbs.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.neusoft.simobile.nm.R;

public class CustomPD extends ProgressDialog{
	private static CustomPD customProgressDialog = null; 
	private Context context = null;  
  
    public CustomPD(Context context){
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);//点击外部不可取消    
    }  
      
    public CustomPD(Context context, int theme) {
        super(context, theme);
    }  
  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.view_wait_pd);  
        //为dialog设置变暗效果
        setScreenBrightness();
        //设置动画 
        setOnShowListener(new DialogInterface.OnShowListener() {
    		@Override
    		public void onShow(DialogInterface dialog) {
    			ImageView image = (ImageView) findViewById(R.id.img);
    			// The cast requires the img view's background to be an AnimationDrawable; the view
    			// is looked up on show, after setContentView has run in onCreate.
    			AnimationDrawable animationDrawable = (AnimationDrawable) image.getBackground();
    			animationDrawable.start();
    		}
    	});
   
    }  
    /**
     * 为dialog设置变暗效果 
     */
    private void setScreenBrightness() {
    	float dimmerTmp = 0.3F;
    	Window window = getWindow();
    	android.view.WindowManager.LayoutParams windowParams = window.getAttributes();
    	// dimAmount runs from 0 for no dimming to 1 for fully dark; 0.3 is written into the layout
    	// parameters object the window returned.
    	windowParams.dimAmount = dimmerTmp;
	}
     
  
    @Override
	public void dismiss() {
		super.dismiss();
	}
   
}
