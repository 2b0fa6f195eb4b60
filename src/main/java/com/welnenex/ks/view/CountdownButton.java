/*
 * Turns a Button into a countdown: start() disables it and sets the tick background, each tick
 * rewrites the label with the seconds left, and on finish it restores the login background,
 * re-enables the button, sets the finish text and notifies the callback if one is set.
 */
package com.welnenex.ks.view;

import android.os.CountDownTimer;
import android.widget.Button;

import com.welnenex.ks.R;

public class CountdownButton {
    private CountDownTimer timer;
    private Button button;
    public int tickSeconds=1;
    private CountdownCallback finishListener;

    public CountdownButton(final Button button, final String finishText, final String tickText,int millis) {
        this.button=button;
        // The last argument is multiplied by 1000, so 60 gives a 60000 ms run; the interval is 990
        // ms with tickSeconds at 1, and tickSeconds is read only here, so changing it after
        // construction has no effect.
        timer=new CountDownTimer(1000*millis,1000*tickSeconds-10){
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division keeps a slightly late tick from showing
                // one second too few: 29990 ms gives (29990+15)/1000 = 30.
                button.setText(tickText+"("+(millisUntilFinished+15)/1000+"秒)");
            }

            @Override
            public void onFinish() {
                button.setBackgroundResource(R.drawable.login_bt_bg);
                button.setEnabled(true);
                button.setText(finishText);
                if(finishListener!=null){
                    finishListener.onFinish2();
                }
            }
        };
    }

    public void start(){
        button.setBackgroundResource(R.drawable.tick_bt_bg);
        button.setEnabled(false);
        timer.start();
    }

    public void cancel(){
        timer.cancel();
    }

    public interface CountdownCallback{
        void onFinish2();
    }
}
