/*
 * Builds a route-planning URI for the AMap or Baidu map app and starts that app with a VIEW intent
 * aimed at its package. Each method first checks that the package is installed and shows a toast
 * instead when it is not. Any exception while building or launching is caught and reported with a
 * toast.
 */
package com.welnenex.ks.ui.ac.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;

public class MapNavigator {

    /**
     * The start and destination go into the slat/slon/sname and dlat/dlon/dname parameters, and
     * MapActivity passes GCJ-02 coordinates here. Values are appended as plain text, so a null
     * name becomes the text "null".
     */
    public void navigateAmap(Activity activity, String myLocationStr, double myLatitude, double myLongitude,String address,double lat1,double lon1) {
    	if (ClickUtils.isAppInstalled(activity, "com.autonavi.minimap")) {
			try {
				StringBuffer uri = new StringBuffer("amapuri://route/plan/?");
				uri.append("sid=" + "BGVIS1");
				uri.append("&slat=");
				uri.append("" + myLatitude);
				uri.append("&slon=");
				uri.append("" + myLongitude);
				uri.append("&sname=");
				uri.append("" + myLocationStr);
				uri.append("&did=" + "BGVIS2");
				uri.append("&dlat=");
				uri.append(""+lat1);
				uri.append("&dlon=");
				uri.append(""+lon1);
				uri.append("&dname=");
				uri.append(""+address);
				uri.append("&dev=" + "0");
				uri.append("&t=" + "0");

				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.addCategory("android.intent.category.DEFAULT");
				// Setting the package keeps the VIEW intent from resolving to any other app. If
				// the launch fails, the exception is caught below.
				intent.setPackage("com.autonavi.minimap");
				intent.setData(Uri.parse(uri.toString()));
				activity.startActivity(intent);
			} catch (Exception xx) {
				CommonUtils.showToast("跳转地图出现错误");
				xx.printStackTrace();
			}
		} else {
			CommonUtils.showToast("请安装高德地图");
		}
    }

    /**
     * Writes the origin and destination as latlng:lat,lon|name:text, for example
     * latlng:1.5,2.5|name:X. MapActivity passes BD-09 coordinates here, and a null name is
     * appended as "null".
     */
    public void navigateBaidu(Activity activity, String myLocationStr, double myLatitude, double myLongitude,String address,double lat1,double lon1) {
		if (ClickUtils.isAppInstalled(activity, "com.baidu.BaiduMap")) {
			try {
				StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?");
				stringBuffer.append("origin=");
				stringBuffer.append("latlng:");
				stringBuffer.append(myLatitude).append(",").append(myLongitude).append("|");
				stringBuffer.append("name:");
				stringBuffer.append(myLocationStr);
				stringBuffer.append("&destination=");
				stringBuffer.append("latlng:");
				stringBuffer.append(lat1).append(",").append(lon1).append("|");
				stringBuffer.append("name:");
				stringBuffer.append(address);
				// The route mode is fixed to driving, and the full URI is logged before launching.
				stringBuffer.append("&mode=" + "driving");
       	 LogUtils.logInfo(stringBuffer.toString());
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setPackage("com.baidu.BaiduMap");
				intent.setData(Uri.parse(stringBuffer.toString()));
				activity.startActivity(intent);
			} catch (Exception xx) {
				CommonUtils.showToast("跳转地图出现错误");
				xx.printStackTrace();
			}
		} else {
			CommonUtils.showToast("请安装百度地图");
		}
    }

}
