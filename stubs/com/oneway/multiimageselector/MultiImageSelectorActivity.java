// Stand-in for the picker Activity of the com.oneway MultiImageSelector fork, i.e. the device's
// gallery: it opens and returns at once with the image files named by the system property
// "multiimageselector.paths" (comma separated absolute paths; only the first in single mode, at most
// the requested count in multi mode) in the extra "select_result". Without the property, or with
// no path in it, it returns RESULT_CANCELED as when the user backs out.
package com.oneway.multiimageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /** Setting: the paths the picker answers with. */
    public static final String PATHS_PROPERTY = "multiimageselector.paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        int max = mode == MODE_SINGLE ? 1 : intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> picked = new ArrayList<>();
        String setting = System.getProperty(PATHS_PROPERTY, "");
        for (String path : setting.split(",")) {
            if (!path.trim().isEmpty() && picked.size() < max) {
                picked.add(path.trim());
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_RESULT, picked);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
