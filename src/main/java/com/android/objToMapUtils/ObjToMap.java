/*
 * Builds a map of an object's non-null public field values, sorted by field name; a null object
 * gives an empty map, and a failed read leaves the map partly filled.
 */
package com.android.objToMapUtils;

import java.lang.reflect.Field;
import java.util.TreeMap;

public class ObjToMap
{

	// 将对象转化成map对象，对象中属性值为null的不会转变成map对象
	public static TreeMap<String, Object> obj2map(Object obj)
	{
		TreeMap<String, Object> httpParams = new TreeMap<String, Object>();
		if (obj == null)
			return httpParams;
		try
		{
			// getFields returns only public fields, including inherited ones.
			Field[] fields = obj.getClass().getFields();
			for (int i = 0, len = fields.length; i < len; i++)
			{
				Field f = fields[i];
				String varName = f.getName();
				Object o = f.get(obj);
				if (o != null)
				{
					httpParams.put(varName, o);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpParams;
	}

}
