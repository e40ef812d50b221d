/*
 * Cycles a text-size multiplier through two enlargements and one matching shrink, and applies a
 * multiplier to one TextView or to a list of them.
 */
package com.android.medicine.widget;

import android.widget.TextView;

import java.util.List;

public class TextSizeChangeImpl {
	//当前放大次数
	private int textSizeScaleCount = 0;
	//每次放大比例变化
	private float textSizeScale = 0.15f;//如要调整比例，直接修改此默认值
	
	public TextSizeChangeImpl(){
		textSizeScaleCount = 0;
	}
	/**
	 * 获取文本框字体缩放比例
	 * @return
	 */
	public float getChangeScale(){
		float scale;
		// The count runs 0, 1, 2: two calls return 1.15, and the third returns 1/1.15² ≈ 0.756 and
		// resets the count, so three applications take 20px text to 23, 26.45 and back to about
		// 20.
		if(textSizeScaleCount < 2){
			scale = (1 + textSizeScale);
			textSizeScaleCount++;
		}else{
			scale = 1/((1 + textSizeScale)*(1 + textSizeScale));
			textSizeScaleCount = 0;
		}
		return scale;
	}
	
	/**
	 * 文本字体缩放比例
	 * @param tv
	 * @param scale
	 */
	public static void textSizeChange(TextView tv,float scale){
		float textSize = tv.getTextSize();
		textSize = textSize * scale;
		// getTextSize reports pixels, so the new size is set in pixels to avoid a second density
		// scaling.
		tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	/**
	 * 一组文本字体缩放比例
	 * @param tvs
	 * @param scale
	 */
	public static void textSizeChange(List<TextView> tvs,float scale){
		for(TextView tv :tvs){
			textSizeChange(tv,scale);
		}
	}
}
