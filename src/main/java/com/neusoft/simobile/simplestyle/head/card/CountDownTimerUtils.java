package com.neusoft.simobile.simplestyle.head.card;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.com.dw.ecardsdk.R;

/**
 * Countdown for an SMS code button: disables the TextView while ticking and restores its text and
 * color when finished.
 */
public class CountDownTimerUtils extends CountDownTimer {


    private TextView mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is reset on every tick so the button stays disabled for the whole
        // countdown.
        mTextView.setClickable(false); //设置不可点击
        // Shows whole seconds, rounded down; for example 59500 ms remaining shows "59s倒计时".
        mTextView.setText(millisUntilFinished / 1000 + "s倒计时");  //设置倒计时时间

        //设置按钮为灰色，这时是不能点击的
        mTextView.setBackgroundResource(R.color.gray);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // The finish state must restore clickability, or the user can never request a new code.
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);//重新获得点击
        mTextView.setBackgroundResource(com.neusoft.si.j2clib.R.color.darkorange);  //还原背景色
    }
}
