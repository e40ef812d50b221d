/*
 * Detects whether the Baidu or Gaode map apps are installed and opens them on a marker at a given
 * point. An app counts as installed when the package manager has a launch intent for its package.
 * Baidu gets coordinates transformed by bd_encrypt before its intent URI is built, while Gaode
 * gets them unchanged.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URISyntaxException;

public class Utils_CallMap {

	/**
	 * Equals pi multiplied by 3000/180. It is used only as the multiplier inside the sin and cos
	 * perturbation terms below.
	 */
	private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

	/**
	 * 是否安装了百度地图？
	 * @param context
	 * @return
	 */
	public static boolean isInstallBaiduMap(Context context) {
		String baiduMapPackageName = "com.baidu.BaiduMap";
		return isInstallPackage(context, baiduMapPackageName);
	}

	/**
	 * 是否安装了高德地图？
	 * @param context
	 * @return
	 */
	public static boolean isInstallGaodeMap(Context context) {
		String gaodeMapPackageName = "com.autonavi.minimap";
		return isInstallPackage(context, gaodeMapPackageName);
	}

	/**
	 * 是否安装了应用？
	 * @param context
	 * @param packagename
	 * @return
	 */
	public static boolean isInstallPackage(Context context, String packagename) {
		boolean isInstallPackage = false;
		PackageManager packageManager = context.getPackageManager();
		// A package that is installed but has no launchable activity also yields null, so it
		// counts as not installed.
		Intent mapIntent = packageManager.getLaunchIntentForPackage(packagename);
		if (mapIntent != null) {
			isInstallPackage = true;
		}
		return isInstallPackage;
	}

	/**
	 * 调用百度地图
	 * @param context
	 * @param latitude
	 * @param longitude
	 * @param locationName
	 */
	public static void callBaiduMap(Context context, double latitude, double longitude, String locationName) {
		// The returned array holds latitude first and then longitude, matching the
		// location=lat,lon order in the URI.
		double baiduPoiont[] = bd_encrypt(latitude, longitude);
		try {
			// Intent.getIntent parses the intent: URI, and its package part directs it to the
			// Baidu app. If that app is missing, startActivity throws ActivityNotFoundException,
			// so callers can check isInstallBaiduMap first.
			Intent intent = Intent.getIntent("intent://map/marker?location=" + baiduPoiont[0] + "," + baiduPoiont[1]
					+ "&title=" + Uri.encode(locationName) + "&src=yourCompanyName|yourAppName#Intent;"
					+ "scheme=bdapp;" + "package=com.baidu.BaiduMap;end");
			context.startActivity(intent);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用高德地图
	 * @param context
	 * @param latitude
	 * @param longitude
	 * @param locationName
	 */
	public static void callGaodeMap(Context context, double latitude, double longitude, String locationName) {
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("androidamap://viewMap?sourceApplication=appname" + "&poiname=" + Uri.encode(locationName) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0"));
		intent.setPackage("com.autonavi.minimap");
		context.startActivity(intent);
	}

	/**
	 * Treats longitude as x and latitude as y. It converts them to polar form, nudges the radius
	 * and angle by small sin/cos terms, converts back, and adds 0.0065 to longitude and 0.006 to
	 * latitude.
	 */
	private static double[] bd_encrypt(double gg_lat, double gg_lon) {
		double location[] = new double[2];

		double x = gg_lon, y = gg_lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lon = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		location[0] = bd_lat;
		location[1] = bd_lon;

		return location;
	}

	/**
	 * Reverses bd_encrypt's steps in opposite order. It removes the offsets first, then applies
	 * the perturbations with opposite signs, evaluated on the shifted coordinates. The result is
	 * latitude first.
	 */
	private static double[] bd_decrypt(double bd_lat, double bd_lon) {

		double location[] = new double[2];

		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		double gg_lon = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
		location[0] = gg_lat;
		location[1] = gg_lon;

		return location;
	}

}
