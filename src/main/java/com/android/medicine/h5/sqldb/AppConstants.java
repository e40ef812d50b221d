/*
 * Holds one log tag constant; the public constructor does nothing.
 */
package com.android.medicine.h5.sqldb;

public class AppConstants {
	
	  public static final String LOG_TAG = "Hello DB";
	  public AppConstants()
	  {
		  
    	  
	  }

}
