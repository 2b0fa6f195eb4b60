// Stand-in for the AMap 3D map SDK's MapView (renderer host: the native map cannot render here). A
// plain FrameLayout that keeps one AMap controller; the lifecycle calls forward what the controller
// needs (my-location is paused and resumed with the view) and otherwise do nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext());
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        if (map != null) {
            map.onResume();
        }
    }

    public void onPause() {
        if (map != null) {
            map.onPause();
        }
    }

    public void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
