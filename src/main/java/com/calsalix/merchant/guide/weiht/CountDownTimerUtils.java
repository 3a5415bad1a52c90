/*
 * Drives a TextView through a resend countdown. Each tick disables it and shows the seconds left,
 * and finishing restores the prompt and makes it clickable again.
 */
package com.calsalix.merchant.guide.weiht;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown on the "get code" text: counts down while disabled, then offers
 * "重新获取验证码" again (callers compare the text to that string).
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Adding 999 rounds up, so 59 001 ms left shows 60 and 59 000 ms shows 59; the label never
        // reads 0 before onFinish.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}
