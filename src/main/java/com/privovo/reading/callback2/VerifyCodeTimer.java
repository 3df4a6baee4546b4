/*
 * Drives a verification-code TextView through a countdown. Each tick shows the whole seconds left
 * in grey and makes the view unclickable; finishing, or calling reset(), re-enables it with a
 * fixed label. The owner must call start(), after which CountDownTimer calls onTick and onFinish.
 */
package com.privovo.reading.callback2;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;

    public VerifyCodeTimer(TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        textView = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,800 ms left shows 59.
        setState((millisUntilFinished / 1000) + "秒", "#BDBDBD", false);
    }

    @Override
    public void onFinish() {
        setState("重新获取", "#4d4d4d", true);
    }

    public void reset() {
        // cancel() comes first so that no later tick overwrites the reset label.
        cancel();
        setState("获取验证码", "#4d4d4d", true);
    }

    private void setState(String text, String color, boolean isClick) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setClickable(isClick);
    }
}
