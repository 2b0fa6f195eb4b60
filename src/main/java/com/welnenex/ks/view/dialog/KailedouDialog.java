/*
 * Asks the user for a whole-number count, limited by a value set through setMaxCount, in an
 * EditText whose hint states that limit. As the text changes, a TextWatcher trims values beyond
 * Integer.MAX_VALUE and switches the tint line's text and color by whether the count exceeds
 * maxCount. Both buttons report to OnDialogButtonListener with a confirmed flag. The caller then
 * reads the value with getCount or isEmpty and can use setError or clearInput. These input methods
 * use countInput, which exists only after onCreate has run.
 */
package com.welnenex.ks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;

import com.welnenex.ks.R;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ObjectUtils;

public class KailedouDialog extends Dialog {
    private Context context;

    /**
     * Null until onCreate runs initViews.
     */
    public EditText countInput;
    private TextView tintView;
    private Button cancelButton;
    private Button okButton;

    /**
     * 0 until setMaxCount is called; at 0, any positive entry counts as over the limit.
     */
    private int maxCount;
    private OnDialogButtonListener listener;

    public KailedouDialog(Context context, OnDialogButtonListener l) {
        super(context, R.style.Custom_Progress_SoftInput);
        this.context = context;
        this.listener = l;
    }

    private void initViews() {
        this.countInput = (EditText) findViewById(R.id.et_kailedou_count);
        this.tintView= (TextView) findViewById(R.id.tv_kailedou_tint);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton = (Button) findViewById(R.id.btn_ok);

        this.cancelButton.setOnClickListener(clickListener);
        this.okButton.setOnClickListener(clickListener);
        // Built from maxCount as it is now; setMaxCount refreshes the hint if the limit changes
        // later.
        this.countInput.setHint("请输入凯乐豆数量，最多抵扣"+ CommonUtils.formatInt(maxCount)+"个");
        this.countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input skips both checks, so clearing the field leaves the tint text as it
                // was.
                if(ObjectUtils.isNotEmpty(s.toString())){
                    // BigInteger lets an over-long value be compared without int overflow. For
                    // example, 2147483648 exceeds 2147483647, so the trailing character is
                    // deleted, leaving 214748364.
                    if(new BigInteger(s.toString()).compareTo(BigInteger.valueOf(Integer.MAX_VALUE))>0){
                        int i = s.length();
                        s.delete(i - 1, i);
                        // Replacing the text runs this watcher again on the shortened value; the
                        // cursor is then moved to the end.
                        countInput.setText(s);
                        countInput.setSelection(s.length());
                    }

                    // For example, with maxCount 500, an input of 600 shows the over-limit text in
                    // red, while 500 or less shows the normal note in text_color_9.
                    if(Integer.parseInt(s.toString())>maxCount){
                        tintView.setText("凯乐豆数量超限，最多可使用"+maxCount+"个凯乐豆");
                        tintView.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }else{
                        tintView.setText("使用凯乐豆，将无法产生佣金");
                        tintView.setTextColor(ContextCompat.getColor(context, R.color.text_color_9));
                    }
                }
            }
        });
    }

    /**
     * btn_cancel reports false and btn_ok reports true; the dialog is not dismissed here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    if (listener != null) {
                        listener.onResult(KailedouDialog.this, false);
                    }
                    break;
                case R.id.btn_ok:
                    if (listener != null) {
                        listener.onResult(KailedouDialog.this, true);
                    }
                    break;
            }
        }
    };

    /**
     * Blank input, as judged by ObjectUtils.isEmpty2, yields 0; otherwise returns the parsed
     * number.
     */
    public int getCount(){
        String countStr=countInput.getText().toString();
        return ObjectUtils.isEmpty2(countStr)?0:Integer.parseInt(countStr);
    }

    /**
     * Safe to call before or after creation. The field is always stored; the hint is refreshed
     * only once countInput exists, and before that initViews builds the hint from the stored
     * value.
     */
    public KailedouDialog setMaxCount(int maxCount){
        this.maxCount=maxCount;
        if(countInput!=null){
            countInput.setHint("请输入凯乐豆数量，最多抵扣"+ CommonUtils.formatInt(maxCount)+"个");
        }
        return this;
    }

    /**
     * Shows the EditText's error indicator; needs onCreate to have run.
     */
    public void setError(String errorMsg) {
        countInput.setError(errorMsg);
    }

    public boolean isEmpty(){
        return ObjectUtils.isEmpty2(countInput.getText().toString());
    }

    /**
     * Empty text makes the watcher skip its checks, so the tint keeps its last state.
     */
    public void clearInput() {
        countInput.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other dialogs, no gravity or cancel settings are applied here, so Dialog's
        // defaults apply.
        this.setContentView(R.layout.kailedou_dialog);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        this.getWindow().setAttributes(lp);
        initViews();
    }

    /**
     * 对话框按钮监听接口
     *
     */
    public interface OnDialogButtonListener {

        public void onResult(Dialog dialog, boolean confirmed);

    }
}
