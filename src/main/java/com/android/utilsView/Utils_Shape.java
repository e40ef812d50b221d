/*
 * Builds GradientDrawable backgrounds from a fill color, a stroke and corner radii. One overload
 * multiplies a single corner radius by Utils_Screen.getDensityDpi; the other applies a per-corner
 * radii array as given. Both scale the stroke width by the same factor, use width 0 for a
 * non-positive width, and raise a positive width that truncates to 0 up to 1 px.
 */
package com.android.utilsView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.android.medicineCommon.utils.Utils_Screen;

/**
 * 生成圆角形状
 */
public class Utils_Shape {
    /**
     * The values 0, 1 and 2 match GradientDrawable.RECTANGLE, OVAL and LINE and are passed
     * straight to setShape.
     */
    public enum ShapeType{
        RECTANGLE(0), OVAL(1), LINE(2);

        private int typeValue;

        private ShapeType(int _v){
            typeValue = _v;
        }

        public int getTypeValue(){
            return typeValue;
        }
    }

    /**
     * @param shape 0 矩形  1椭圆  2直线
     * @param fillColor 填充颜色
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度
     * @param roundRadius 圆角半径
     */
    public static GradientDrawable getGradientDrawable(Context mContext,
                                                       ShapeType shape, int fillColor, int strokeColor, float strokeWidth,
                                                       float roundRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // The radius in pixels is roundRadius times getDensityDpi(mContext); for a factor of 2.0,
        // a radius of 4 gives 8.
        drawable.setCornerRadius(Utils_Screen.getDensityDpi(mContext)
                * roundRadius);
        // A zero or negative width gives a stroke of width 0, while the stroke color is still set.
        if (strokeWidth <= 0) {
            drawable.setStroke(0, strokeColor);
        } else {
            int strokeWidthVal = (int) (Utils_Screen.getDensityDpi(mContext)
                    * strokeWidth);
            // Truncation can reach 0 for small widths; for example, a factor of 2.0 and a width of
            // 0.3 give 0.6, which casts to 0 and is raised to 1.
            if (strokeWidthVal <= 0)
                strokeWidthVal = 1;
            drawable.setStroke(strokeWidthVal, strokeColor);
        }
        drawable.setShape(shape.getTypeValue());
        return drawable;
    }

    /**
     * @param shape 0 矩形  1椭圆  2直线
     * @param fillColor 填充颜色
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度
     * @param roundRadius 单独圆角
     */
    public static GradientDrawable getGradientDrawable(Context mContext,
                                                       ShapeType shape, int fillColor, int strokeColor, float strokeWidth,
                                                       float[] roundRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // Not scaled by density. GradientDrawable expects eight values, an x and y radius for each
        // corner in pixels, starting top-left and going clockwise.
        drawable.setCornerRadii(roundRadius);
        if (strokeWidth <= 0) {
            drawable.setStroke(0, strokeColor);
        } else {
            int strokeWidthVal = (int) (Utils_Screen.getDensityDpi(mContext)
                    * strokeWidth);
            if (strokeWidthVal <= 0)
                strokeWidthVal = 1;
            drawable.setStroke(strokeWidthVal, strokeColor);
        }
        drawable.setShape(shape.getTypeValue());
        return drawable;
    }
}
