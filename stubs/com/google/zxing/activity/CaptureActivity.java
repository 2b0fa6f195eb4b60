// Stand-in for CaptureActivity of the local ZXing Android module, i.e. the camera scanner: it opens
// and returns at once with the text named by the system property "zxing.scan.result" as the result
// extra "result" (RESULT_OK); without the property it returns RESULT_CANCELED as when the user
// backs out.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static final String EXTRA_RESULT = "result";

    /** Setting: the text the scanner reads. */
    public static final String RESULT_PROPERTY = "zxing.scan.result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = System.getProperty(RESULT_PROPERTY);
        if (text == null || text.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT, text);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
