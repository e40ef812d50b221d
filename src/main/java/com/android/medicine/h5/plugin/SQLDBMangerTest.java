/*
 * Looks up a page-supplied value in the HTTP_URL column of a local GreenDao table and returns a
 * text summary to the H5 page. execute turns the JSON arguments into strings and takes the first
 * one as the lookup value. For the "startSQLDBmanger" action it then runs the query, which writes
 * the summary into dbstr, and returns dbstr in a one-shot OK result. Because dbstr is a field, any
 * other action returns the previous summary, or "" before the first query.
 */
package com.android.medicine.h5.plugin;

import android.database.Cursor;
import android.util.Log;

import com.android.devDbManager.GreenDaoHelper;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description：数据库管理H5测试封装
 * @FileName: SQLDBMangerTest.java
 */
public class SQLDBMangerTest extends Plugin {
	
	private String dbstr = "";
	private String sqlexec = "";
	private String callbackId;
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		this.callbackId = callbackId;
		
		Log.i("SQLDBMangerTest", "execute args= " +data.toString());
		
		String args[] = null;
		
		try{
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < data.length(); i++ ){
				list.add(data.getString(i));
			}
			args = list.toArray(new String[list.size()]);
		
		}catch (JSONException e){
			e.printStackTrace();
		}
		
		sqlexec = args[0];
	    
		Log.d("SQLDBMangerTest", "sqlexec= " +sqlexec);
		
		if(action.equals("startSQLDBmanger")){
			startSQLDBmanger();		
		}		
		// The status is OK whatever the action or the query outcome.
		PluginResult r = new PluginResult(PluginResult.Status.OK,dbstr);
		 r.setKeepCallback(false);//为false时回调函数仅会回调一次
		return r;
	}

	
	public void startSQLDBmanger() {
		
		Log.v("SQLDBMangerTest", "startSQLDBmanger");
		
		// The page's text is a value of the query, never SQL of its own.
		final Cursor cursor = GreenDaoHelper.getInstance(ctx.getActivity()).getGreenDaoSession()
				.getDatabase()
				.rawQuery("select HTTP_URL from DBMODEL where HTTP_URL = ?", new String[] { sqlexec });

		String selectid = null;
		// If several rows match, the last row's value is kept. With no match selectid stays null,
		// so for the value "a" dbstr becomes "a  ,查询result= null".
		while (cursor.moveToNext()) {
			selectid = cursor.getString(cursor.getColumnIndex("HTTP_URL"));
			Log.i("tran","success" +selectid);
		}
		cursor.close();

		
		dbstr = sqlexec + "  ,查询result= " + selectid;
		Log.v("SQLDBMangerTest", "end   SQLDBmanger");
	  }
	
}
