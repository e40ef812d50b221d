/*
 * Static helpers that hand a phone number to the phone app: callPhone places the call directly,
 * telePhoneCall shows a picker for a list of numbers, and a pick opens the dialer with the number
 * filled in.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qw.qzforexpert.R;

public class Utils_Base {
	
	/**
	 * 拨打电话
	 * @param context
	 * @param phoneNum
	 */
	public static void callPhone(Context context, String phoneNum){
		// Only one separator kind is stripped: hyphens if present, else em dashes; e.g. "010-1234"
		// becomes "0101234".
		String phone = phoneNum.trim();
		if(phone.contains("-")){
			phone = phone.replace("-", "");
		}else if(phone.contains("\u2014")){
			phone = phone.replace("\u2014", "");
		}
		try {
			Uri uri = Uri.parse("tel:" + phone);
			// ACTION_CALL dials without user confirmation and needs the CALL_PHONE permission;
			// failures are only printed.
			Intent i = new Intent(Intent.ACTION_CALL, uri);
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * 拨打多个电话
	 * @param context
	 * @param mobile
	 */
	public static void telePhoneCall(Context context, String mobile){
		
		final Context context_ = context;
		
		String[] phones = null;
		final String[] items;
		
		// The first separator found decides the split; e.g. "111,222;333" splits on commas into
		// "111" and "222;333".
		if(mobile.contains(",")){
			phones = mobile.split(",");
		}else if(mobile.contains("?")){
			phones = mobile.split("\\?");
		}else if(mobile.contains(";")){
			phones = mobile.split(";");
		}else if(mobile.contains("?")){
			phones = mobile.split("\\?");
		}
		
		if(phones != null){
			// A final copy, so the anonymous listener can index it by the chosen position.
			items = phones.clone();
			DialogUtil.showAlertDialogWithItems(context, phones, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					operationMobileCall( context_, items[which] );
				}
			}); 
			
		}else{
			// A single number equal to the no_mobile_msg text is ignored.
			if(!mobile.equals(context.getResources().getString(R.string.no_mobile_msg))){
				operationMobileCall(context, mobile);
			}
		}
	}
	
	

	/**
	 * 打开拨号界面
	 * @param context
	 * @param phoneNum
	 */
    private static void operationMobileCall( Context context, String phoneNum){
    	String phone = phoneNum.trim();
    	if(phone.contains("-")){
    	    phone = phone.replace("-", "");
    	}else if(phone.contains("?")){
    		phone = phone.replace("?", "");
    	}
    	try {
    		Uri uri = Uri.parse("tel:" + phone );
    		// ACTION_DIAL only opens the dialer with the number filled in, leaving the call to the
    		// user.
    		Intent i = new Intent(Intent.ACTION_DIAL, uri);
    		context.startActivity(i);
    	} catch (Exception e) {
    		e.printStackTrace();

    	}
    }
}
