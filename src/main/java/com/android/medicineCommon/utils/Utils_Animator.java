/*
 * Provides static view animations for product and shopping-cart screens. These are a paired
 * scaleX/scaleY pulse, an arc flight that shrinks its view, and a "throw into the cart" effect
 * drawn on an overlay layer. A popup pair also shrinks, fades and lifts a view, and the second
 * call brings scale and alpha back to 1 before notifying a listener. The throw runs setAnim, then
 * createAnimLayout, addViewToAnimLayout and setAnimWithCustomView, and it ends by posting
 * BN_RefreshShoppingCart on the default EventBus. The throw uses legacy view Animations, while the
 * other effects use property animators.
 */
package com.android.medicineCommon.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.android.medicineCommon.bean.shoppingcart.BN_RefreshShoppingCart;
import com.android.medicineCommon.utils.animator.ArcAnimator;
import com.android.medicineCommon.utils.animator.Side;
import com.android.medicineCommon.utils.animator.ViewHelper;

import de.greenrobot.event.EventBus;

public class Utils_Animator {
	/**
	 * 这个方法用于实现点赞缩放动画
	 *@param duration 时间
	 *@param view 也就是"赞"按钮
	 *@param values 缩放比例
	 */
  public static void scale(View view,Long duration,float ...values){
		// Both axes receive the same keyframes. Values (1f, 1.3f, 1f) grow the view by 30% and
		// bring it back.
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", values);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", values);
		AnimatorSet set = new AnimatorSet();
		set.play(animatorX).with(animatorY);
		// duration is a boxed Long, so passing null throws a NullPointerException when it is
		// unboxed here.
		set.setDuration(duration);
		set.start();
  }
  
  /**
   * 这个方法用于实现曲线去购物车的效果
   * 坐标参数均指的是像素
   * @param startX
   * @param startY
   * @param endX
   * @param endY
   * @param clipView
   * @param duration
   * @param degree
   * @param side
   * @param animatorListener
   */
  public static void curveAnimation(float startX,float startY,float endX,float endY,View clipView,long duration,float degree,Side side,Animator.AnimatorListener animatorListener) {
	// The clip view's translation is set to the start point before the arc animator is created
	// from it.
	ViewHelper.setTranslationX(clipView, startX);
	ViewHelper.setTranslationY(clipView, startY);
	ArcAnimator arcAnimator = ArcAnimator.createArcAnimator(clipView,endX, endY, degree, side)
	        .setDuration(duration);
	arcAnimator.addListener(animatorListener);
	arcAnimator.setInterpolator(new AccelerateInterpolator());
	arcAnimator.start();
	// Both shrink animators run a fixed 1000 ms whatever the duration argument is. The caller's
	// listener is attached only to the arc animator.
	ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(clipView, "scaleX", 1.0f,0.0f).setDuration(1000);
	scaleXAnimator.setInterpolator(new AccelerateInterpolator());
	scaleXAnimator.start();
	ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(clipView, "scaleY", 1.0f,0.0f).setDuration(1000);
	scaleYAnimator.setInterpolator(new AccelerateInterpolator());
	scaleYAnimator.start();	 
	
  }
  
  /**
   * v is added to a new overlay, so it must not already have a parent. Otherwise addView throws
   * IllegalStateException.
   */
  public static void setAnim(View v ,int[] startLocation,Activity act,int animEndX,int animEndY) {
  	
  		ViewGroup anim_mask_layout = createAnimLayout(act);//创建组件
  		anim_mask_layout.addView(v);//把动画小球添加到动画层
  		View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);//在动画层上设置好小球扔的起点
  		setAnimWithCustomView(view,startLocation,act,animEndX,animEndY);//动画效果开始播放
  }
  
 
  /**
   * Offsets are relative to the view's laid-out position. Start (100, 300) and end (600, 50) give
   * endX = 500 and endY = -250.
   */
  public static void setAnimWithCustomView(final View view,int[] startLocation,Activity act,int animEndX,int animEndY) {
  		
  		//动画效果：缩放加平移
  	  	int[] endLocation = { animEndX, animEndY };
  	    
  	  	// With no pivot given, the scale pivots on the view's top-left corner and shrinks from
  	  	// full size to nothing.
  	  	ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f);
  		animation.setRepeatCount(0);
  		animation.setDuration(800);
  		animation.setStartOffset(200);
  		//实例化动画
  		int endX = 0 - startLocation[0] + animEndX;
  		int endY = endLocation[1] - startLocation[1];
  		// X moves linearly while Y accelerates, which together trace a curved, falling path like a
  		// thrown ball.
  		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0 );
  		translateAnimationX.setInterpolator(new LinearInterpolator());
  		translateAnimationX.setRepeatCount(0);
  		translateAnimationX.setFillAfter(true); 
  		
  		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0 , 0, endY );
  		translateAnimationY.setInterpolator(new AccelerateInterpolator());
  		translateAnimationY.setRepeatCount(0);
  		translateAnimationX.setFillAfter(true); 
  		
  		// Setting shareInterpolator to false lets the linear X and accelerating Y keep their own
  		// interpolators.
  		AnimationSet set = new AnimationSet(false);  //false:各动画使用自己的插值器
  		set.setFillAfter(false);
  		set.addAnimation(animation);
  		set.addAnimation(translateAnimationY);
  		set.addAnimation(translateAnimationX);
  		// An AnimationSet's duration applies to every child, so the scale also runs 500 ms instead
  		// of 800.
  		set.setDuration(500);

  		view.startAnimation(set);
  		set.setAnimationListener(new Animation.AnimationListener() {
  			@Override
  			public void onAnimationStart(Animation animation) {
  				view.setVisibility(View.VISIBLE);
  			}
  			@Override
  			public void onAnimationRepeat(Animation animation) {}
  			@Override
  			public void onAnimationEnd(Animation animation) {
  				// The view is hidden at the end, and the cart refresh event goes out only once the
  				// throw has finished.
  				view.setVisibility(View.GONE);
  				//发送刷新购物车的事件
  				EventBus.getDefault().post(new BN_RefreshShoppingCart());			}
  		});
  }
  
  
  /**
   * 创建动画层
   * @return
   */
  private static ViewGroup createAnimLayout(Activity act) {
      // The overlay is a full-size transparent LinearLayout attached to the window's decor view,
      // so it draws above the activity content.
      ViewGroup rootView = (ViewGroup) act.getWindow().getDecorView();
      LinearLayout animLayout = new LinearLayout(act);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
      animLayout.setLayoutParams(lp);
      animLayout.setId(Integer.MAX_VALUE);
      animLayout.setBackgroundResource(android.R.color.transparent);//透明
      rootView.addView(animLayout);
      return animLayout;
  }
  
  /**将要执行动画的view 添加到动画层
   * @param vg      动画层
   * @param view 要执行动画的view
   * @param location  view的在屏幕中的位置
   * @return
   */
  private static View addViewToAnimLayout(final ViewGroup vg, final View view,
          int[] location) {
      int x = location[0];
      int y = location[1];
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      // The margins place the view at location's x and y pixels inside the overlay.
      lp.leftMargin = x;
      lp.topMargin = y;
      view.setLayoutParams(lp);
      return view;
}
  
  
  
  //弹出动画
  public static void productBackInPopupAnimation(View firstView){
  	
  	
  	// The pop-in animation shrinks the view to 0.8, fades it to 0.7 and lifts it by 10% of its
  	// height. It also tilts rotationX to 5° over 200 ms and back over the next 150 ms, so every
  	// part ends at 350 ms.
  	ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(firstView, "scaleX", 1F, 0.8F);
      fViewScaleXAnim.setDuration(350);

      ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(firstView, "scaleY", 1F, 0.8F);
      fViewScaleYAnim.setDuration(350);

      ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(firstView, "alpha", 1F, 0.7F);
      fViewAlphaAnim.setDuration(350);

      ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 0F, 5F);
      fViewRotationXAnim.setDuration(200);
      ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 5F, 0F);
      fViewResumeAnim.setDuration(150);
      fViewResumeAnim.setStartDelay(200);
      // The lift uses the height at call time. A view 400 px tall rises 40 px, and a view not yet
      // laid out (height 0) does not move.
      ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(firstView, "translationY", 0F, -0.1f*firstView.getHeight());
      fViewTransYAnim.setDuration(350);

      AnimatorSet showAnim = new AnimatorSet();
      showAnim.playTogether(fViewScaleXAnim,fViewRotationXAnim,fViewResumeAnim,fViewTransYAnim,fViewAlphaAnim,fViewScaleYAnim);
      showAnim.start();
  	
  }
  
  /**
   * 这个接口用于向外暴露回弹动画执行完毕的回调方法
   */
  public interface BackOutPopupListener{
	  /**
	   * Called from the back-out set's end callback.
	   */
	  public void popupBack();
  }
  
  //回弹动画
  public static void productBackOutPopupAnimation(View firstView,final BackOutPopupListener listener){
  	
	
  	ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(firstView, "scaleX", 0.8F, 1.0F);
      fViewScaleXAnim.setDuration(350);

      ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(firstView, "scaleY", 0.8F, 1.0F);
      fViewScaleYAnim.setDuration(350);

      ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(firstView, "alpha", 0.7F, 1.0F);
      fViewAlphaAnim.setDuration(350);

      ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 0F, 5F);
      fViewRotationXAnim.setDuration(200);
      ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 5F, 0F);
      fViewResumeAnim.setDuration(150);
      fViewResumeAnim.setStartDelay(200);
      float height = firstView.getHeight();
      // The move starts 5% of the height up and ends at 0. For a 400 px view that is -20 px to 0.
      ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(firstView, "translationY",((float)-0.05) * height,0F);
      fViewTransYAnim.setDuration(350);

      AnimatorSet showAnim = new AnimatorSet();
      
      
      // An AnimatorSet calls onAnimationEnd after a cancel as well, so popupBack runs either way.
      // A null listener throws at that point.
      showAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.popupBack();
			}
			@Override
			public void onAnimationCancel(Animator animation) {}
			@Override
			public void onAnimationRepeat(Animator animation) {}
		});
      
      
      showAnim.playTogether(fViewScaleXAnim,fViewRotationXAnim,fViewResumeAnim,fViewTransYAnim,fViewAlphaAnim,fViewScaleYAnim);
      
      showAnim.start();
  	
  }
  
  
  
  
  
  
  
  
  
  /**
   * 这个方法用于开启某控件的动画效果
   * @param duration
   * @param view
   * @param values
   */
public static void startFlick(View view,Long duration,float ...values){
	  
	// A null view is ignored, with no animation and no error.
	if(view != null){
		//	开启一个标签的动画效果
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", values);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", values);
		AnimatorSet set = new AnimatorSet();
		set.play(animatorX).with(animatorY);
		set.setDuration(duration);
		set.start();
	  }
	
  }

/**
 * 这个方法用于停止某控件的动画
 * @param view
 */
public static void stopFlick(View view) {
	
	// Null views are ignored here too, matching startFlick.
	if(view != null){
		view.clearAnimation();
	}
}
  
}
