/*
 * Turns orientation-sensor readings into a heading that rotates an optional map marker. The
 * constructor looks up the sensor, start() and stop() register and unregister this listener, and
 * setMarker may be called at any time. onSensorChanged adds the screen rotation to each reading,
 * folds the result into about -180..180 degrees, and skips updates that come too soon or change
 * too little.
 */
package com.welnenex.ks.ui.ac.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * 罗盘
 */
public class CompassListener implements SensorEventListener {

	/**
	 * Last heading applied to the marker, in degrees. It starts at 0, so a first reading within 3
	 * degrees of 0 is ignored.
	 */
	private float azimuth;
	private final int minIntervalMs = 100;  // 默认间隔时间
	private long lastUpdateTime = 0;
	private SensorManager sensorManager;
	private Sensor compassSensor;
	private Marker marker;

	private Context context;

	public CompassListener(Context context) {
		this.context = context;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}

	// 获取屏幕旋转角度
	public static int getDisplayRotation(Context context) {
		// ROTATION_270 maps to -90 rather than 270. Both give the same heading once
		// onSensorChanged folds the sum: with a reading of 10, 280 folds to -80, and 10 - 90 is
		// also -80. An unknown value falls through to 0.
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		switch (rotation) {
			case Surface.ROTATION_0:
				return 0;
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return -90;
		}
		return 0;
	}

	public void start() {
		sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}


	public void stop() {
		sensorManager.unregisterListener(this, compassSensor);
	}


	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
        // lastUpdateTime only advances when the marker is actually rotated, so readings rejected
        // by the 3-degree check below do not restart the 100 ms window.
        if (currentUpdateTime - lastUpdateTime < minIntervalMs) {
            return;
        }
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION:
				float x = event.values[0];
				x += getDisplayRotation(context);
				// Java's % keeps the sign of the dividend, giving (-360, 360), and the branches
				// fold this into -180..180. For example, a reading of 300 on an unrotated screen
				// gives -60, and -200 would become 160.
				x %= 360.0F;
					if (x > 180.0F) {
						x -= 360.0F;
					} else if (x < -180.0F) {
						x += 360.0F;
					}
				if (Math.abs(azimuth - x) < 3.0){
					return;
				}
				// A NaN reading passes the 3-degree check because any comparison with NaN is
				// false, and it lands here as 0. The marker gets 360 minus the heading, so -60
				// becomes 420.
				azimuth = Float.isNaN(x) ? 0 : x;
				if (marker != null) {
					marker.setRotateAngle(360 - azimuth);
				}
				lastUpdateTime = System.currentTimeMillis();
				break;
		}
	}
}
