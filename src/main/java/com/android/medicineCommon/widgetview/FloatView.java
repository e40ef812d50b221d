/*
 * A draggable floating view placed through WindowManager. It follows the finger while dragged,
 * treats a short tap as a click for FloatViewClickListner, and on release slides to the nearer
 * screen edge. The owner must pass the window LayoutParams through setParams before any drag,
 * since every position update writes into them. Screen y values are measured from below the status
 * bar, whose height is read once by reflection and cached in a static field.
 */
package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.utils.Utils_Screen;

import java.lang.reflect.Field;

public class FloatView extends LinearLayout {

    /**
     * 记录小悬浮窗的宽度
     */
    public static int viewWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int viewHeight;

    /**
     * 记录系统状态栏的高度
     */
    private static int statusBarHeight;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float yInView;

    /**
     * Static, so the value from the most recently built FloatView applies to every instance.
     */
    private static int actionBarTitleHeight;

    private FloatViewClickListner mFloatViewClickListner;


    public FloatView(Context context, FloatViewClickListner mFloatViewClickListner, int actionBarTitleHeight) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater.from(context).inflate(R.layout.float_view, this);
        View view = findViewById(R.id.ll_ask_pharmacist);
        // These static sizes are overwritten by each new instance and come from layout params, so
        // they may be constants such as MATCH_PARENT rather than measured pixels.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        TextView percentView = (TextView) findViewById(R.id.tv_ask_pharmacist);

        this.actionBarTitleHeight=actionBarTitleHeight;
        this.mFloatViewClickListner = mFloatViewClickListner;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
                xInView = event.getX();
                yInView = event.getY();

                //初始化
                xDownInScreen = event.getRawX();
                xInScreen = event.getRawX();

                // For a touch inside the band made of the status bar plus actionBarTitleHeight,
                // both y values keep their earlier values, so vertical tracking resumes from the
                // last recorded height.
                if ((event.getRawY() - getStatusBarHeight() - actionBarTitleHeight) > 0) {
                    yDownInScreen = event.getRawY() - getStatusBarHeight();
                    yInScreen = event.getRawY() - getStatusBarHeight();
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                xInScreen = event.getRawX();

                if ((event.getRawY() - getStatusBarHeight() - actionBarTitleHeight) > 0) {
                    yInScreen = event.getRawY() - getStatusBarHeight();
                }

                // 手指移动的时候更新小悬浮窗的位置
                updateViewPosition();
                break;
            }
            case MotionEvent.ACTION_UP:
                // A release within 10 px of the press point on both axes counts as a tap; the snap
                // to the side below still runs afterwards.
                if (Math.abs(xDownInScreen - xInScreen) < 10 &&
                        Math.abs(yDownInScreen - yInScreen) < 10) {
                    if (mFloatViewClickListner != null) mFloatViewClickListner.onFloatViewClick();
                }

                // 手指抬起时，判断左右位置
                adsorption2Side();
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the later move and up events reach this view.
        return true;
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // Subtracting the finger's offset inside the view keeps the grab point under the finger;
        // for example, a touch at raw x 500 with xInView 40 places the window at x 460.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 浮窗吸附在侧边
     *
     */
    private void adsorption2Side() {

        // Steps one pixel per pass and updates the window layout each time, until x passes the
        // edge and is clamped. With width 1080 and x 600, shouldLeft is false and x climbs to 1081
        // before being set to 1080, so the window's x becomes 1080 minus xInView.
        final int windowWidth = Utils_Screen.getScreenWidth(getContext());
        boolean shouldLeft = xInScreen < windowWidth / 2;

        boolean moving = true;
        while (moving) {
            if (shouldLeft) {
                xInScreen -= 1;

                if (xInScreen < 0) {
                    moving = false;
                    xInScreen = 0;
                }
            } else {
                xInScreen += 1;
                if (xInScreen > windowWidth) {
                    moving = false;
                    xInScreen = windowWidth;
                }
            }
            updateViewPosition();
        }
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Zero means the height has not been read yet or the reflection failed. After a failure
        // the lookup is retried on the next call and 0 is returned, so y values stay raw screen
        // values.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public interface FloatViewClickListner {

        void onFloatViewClick();
    }
}
