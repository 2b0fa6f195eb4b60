/*
 * Shows a six-digit PIN pad. Digit buttons fill six boxes from left to right, with inputIndex
 * tracking the last filled box. The delete key clears the last filled box, and the back key clears
 * all boxes and notifies the listener. A TextWatcher on the sixth box reports the joined password
 * when that box is filled. The watcher is attached only by setOnPasswordInputListener, so
 * completion is reported only after that call. The forget link opens one of two settings screens,
 * chosen by a stored flag.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnenex.ks.R;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity1;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity2;

public class InputPWView extends LinearLayout implements View.OnClickListener{

    private Context context;
    private ImageButton backButton, deleteButton;
    private TextView forgetButton, payingView;
    private TextView[] numberButtons;
    private TextView[] pwViews;
    /**
     * Index of the last filled box, from -1 (none filled) to 5 (all six filled).
     */
    private int inputIndex = -1;
    private LinearLayout container;
    private PasswordInputListener passwordListener;

    public InputPWView(Context context) {
        this(context, null);
    }

    public InputPWView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.view_input_saftpw, null);
        container = view.findViewById(R.id.ll_container);
        backButton = view.findViewById(R.id.ib_back);
        deleteButton = view.findViewById(R.id.ib_del);
        forgetButton = view.findViewById(R.id.tv_forget);
        payingView = view.findViewById(R.id.tv_paying);

        // The paying label starts hidden; setPaying changes it later.
        payingView.setVisibility(GONE);

        pwViews = new TextView[6];
        int[] pwViewIds = new int[]{R.id.tv_pw1, R.id.tv_pw2, R.id.tv_pw3, R.id.tv_pw4, R.id.tv_pw5, R.id.tv_pw6};
        for(int i=0; i<6; i++) {
            pwViews[i] = view.findViewById(pwViewIds[i]);
        }

        numberButtons = new TextView[10];
        int[] pbBtnId = new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for(int i=0; i<10; i++) {
            numberButtons[i] = view.findViewById(pbBtnId[i]);
            numberButtons[i].setOnClickListener(this);
        }

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);

        addView(view);
    }

    private void openSafePwSetting() {
        if(context != null) {
            // A stored value of 0 for "isSafePw" opens SettingPwActivity2, and any other value
            // opens SettingPwActivity1. Both get the MODIFY_SAFEPW item type.
            if (SpUtils.getInt2("isSafePw") == 0) {
                Intent intent1 = new Intent(context, SettingPwActivity2.class);
                intent1.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
                context.startActivity(intent1);
            }else {
                Intent intent2 = new Intent(context, SettingPwActivity1.class);
                intent2.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
                context.startActivity(intent2);
            }
        }
    }

    /**
     * A negative value means delete. For example, with inputIndex 2 the check 1 >= -1 passes, box
     * 2 is cleared and the index becomes 1. At -1 the check -2 >= -1 fails, so deleting from an
     * empty pad does nothing.
     */
    private void setText(int content) {
        if(content < 0) {
            if (inputIndex - 1 >= -1) {
                pwViews[inputIndex--].setText("");
            }
        }else {
            // Pre-increment writes into the next box, so from -1 the first digit lands in box 0.
            // At 5 the digit is ignored, so a seventh press is dropped.
            if (inputIndex >= -1 && inputIndex < 5) {
                pwViews[++inputIndex].setText(content + "");
            }
        }
    }

    /**
     * Clearing box 5 leaves it empty, which the watcher sees as length 0, so resetting never
     * reports a password.
     */
    public void clearInput() {
        for(int i=0; i<6; i++) {
            pwViews[i].setText("");
        }
        inputIndex = -1;
    }

    /**
     * The animation runs on the inner container, not on this whole view.
     */
    public void playShowAnimation() {
        if (context != null) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_show_anim);
            container.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn0:
                setText(0);
                break;
            case R.id.btn1:
                setText(1);
                break;
            case R.id.btn2:
                setText(2);
                break;
            case R.id.btn3:
                setText(3);
                break;
            case R.id.btn4:
                setText(4);
                break;
            case R.id.btn5:
                setText(5);
                break;
            case R.id.btn6:
                setText(6);
                break;
            case R.id.btn7:
                setText(7);
                break;
            case R.id.btn8:
                setText(8);
                break;
            case R.id.btn9:
                setText(9);
                break;
            case R.id.ib_del:
                setText(-1);
                break;
            // The boxes are emptied before onCleared runs, so the listener sees a blank pad.
            case R.id.ib_back:
                clearInput();
                if(passwordListener != null) {
                    passwordListener.onCleared();
                }
                break;
            case R.id.tv_forget:
                openSafePwSetting();
                break;
        }
    }

    /**
     * Each call attaches one more watcher to the sixth box, and each watcher reports on
     * completion.
     */
    public void setOnPasswordInputListener(PasswordInputListener listener) {
        passwordListener = listener;
        pwViews[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length 1 means a digit was just written into the last box. Emptying it gives
                // length 0 and is ignored. Boxes holding 1 to 6 are joined as "123456".
                if(editable.toString().length() == 1) {
                    String password = "";
                    for(int i=0; i<6; i++) {
                        password += pwViews[i].getText().toString().trim();
                    }
                    // This reads the field rather than the parameter, so a later call to the
                    // setter changes which listener the existing watchers notify.
                    if(passwordListener != null) {
                        passwordListener.onComplete(password);
                    }
                }
            }
        });
    }

    /**
     * Passing true sets the label to GONE and passing false makes it VISIBLE.
     */
    public void setPaying(boolean isPaying) {
        payingView.setVisibility(isPaying ? GONE : VISIBLE);
    }

    /**
     * Receives notice of a full reset from the back key and the six-digit password when the last
     * box fills.
     */
    public interface PasswordInputListener {
        void onCleared();
        void onComplete(String password);
    }
}
