/*
 * A button that counts down: startCounter starts a CountDownTimer built from XML attributes, each
 * tick disables the button and shows the whole seconds left, and finishing re-enables it with the
 * configured text. The public isInCountdown flag is true from the first tick until finish.
 */
package com.melnevel.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class IGPTimerButton extends Button {

    private String defaultText; // 默认显示文字
    private int millisInFuture; // 总时间
    private int countDownInterval; // 间隔时间
    private CountDownTimer timer;

    public boolean isInCountdown = false;//是否在计时

    public IGPTimerButton(Context context) {
        super(context);
    }

    public IGPTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IGPTimerButton);
        defaultText = a.getString(R.styleable.IGPTimerButton_defaultText);
        millisInFuture = a.getInteger(R.styleable.IGPTimerButton_millisInFuture, 0);
        countDownInterval = a.getInteger(R.styleable.IGPTimerButton_countDownInterval, 0);
        a.recycle();

        // Only this constructor builds the timer; the other two leave timer null, so startCounter
        // does nothing for buttons created through them.
        init();
    }

    public IGPTimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the button unclickable for the whole countdown.
                setEnabled(false);
                // Integer division truncates the remaining time, e.g. 59999 ms left shows "59S".
                setText(millisUntilFinished / 1000 + "S");
                if(!isInCountdown){
                    isInCountdown = true;
                }
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(defaultText);
                isInCountdown = false;
            }
        };

    }

    public void startCounter() {
        if (timer != null) {
            timer.start();
        }
    }

}
