/*
 * Keeps one app-wide stack of live activities so screens can be finished in bulk, by type or one
 * at a time, and so the app can exit. Activities enter through add or push, which create the
 * static stack lazily. Many other methods read that stack without a null check, so they need one
 * of those calls first. The finish helpers walk the stack by index and step the index back after
 * each removal, so the entry that slides into the freed slot is still checked. AppExit and exitAll
 * end the process with System.exit.
 */
package com.android.medicineCommon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.debugLogUtils.DebugLog;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_Login;

import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * <pre>
 * Activity管理类
 * </pre>
 */
public class ActivityMgr {

	private static final String TAG = ActivityMgr.class.getSimpleName();
	private static ActivityMgr instance;
	
	/**
	 * Static, so every caller shares it whatever instance they hold; it stays null until the first
	 * add or push, and it keeps references to activities until they are removed.
	 */
	private static Stack<Activity> stack;

	private ActivityMgr() {
		
	}

	/**
	 * Appends at the top, the same position push uses.
	 */
	public synchronized Activity add(Activity activity) {
		if (stack == null) {
			stack = new Stack<Activity>();
		}
		stack.add(activity);
		DebugLog.d("activityStack size---->"+stack.size());
		return activity;
	}

	public static ActivityMgr getInstance() {
		if (null == instance) {
			instance = new ActivityMgr();
		}
		return instance;
	}
	
	public Stack<Activity> getStack() {
		return stack;
	}
	
	/**
	 * Finishes every AC_Chat except the one given, leaving at most that one; it throws
	 * NullPointerException if nothing was added yet.
	 */
	public void finishChat(Activity chatActivity) {
		for (int i = 0; i < stack.size(); i++) {
			if (AC_Chat.class.isInstance(stack.get(i)) && stack.get(i) != chatActivity) {
				stack.get(i).finish();
				remove(stack.get(i));
				// Steps back because the removal shifted the next entry into index i.
				i--;
			}
		}
	}
	
	public void finishChatActivity() {
		if (stack == null) {
			return;
		}
		for (int i = 0; i < stack.size(); i++) {
			if (AC_Chat.class.isInstance(stack.get(i))) {
				// finish() of an AC_Base (AC_Chat is one) takes it off the stack.
				stack.get(i).finish();
				i--;
			}
		}
	}

	/**
	 * Finishes and removes every tracked activity except the one passed in; null entries are
	 * skipped.
	 */
	public void finishAllExcept(Activity activity) { 
		if(stack==null){
			return;
		}
		for (int i = 0; i < stack.size(); i++) {
			Activity other = stack.get(i);
			// finish() of an AC_Base already takes it off the stack, so the entry is kept aside to
			// remove itself and not the one that moved into its place.
			if (other != null && other != activity) {
				other.finish();
				remove(other);
				i--;
			}
		}
	}
	
	public void finishLoginActivity() {
		if (stack == null) {
			return;
		}
		for (int i = 0; i < stack.size(); i++) {
			if (AC_Login.class.isInstance(stack.get(i))) {
				stack.get(i).finish();
				remove(stack.get(i));
				i--;
			}
		}
	}
	
	/**
	 * With no stack or no AC_Login entry this returns false; the first match returns true.
	 */
	public boolean isLoginExist() {
		if (stack != null) {
			for (Activity act : stack) {
				if (AC_Login.class.isInstance(act)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean empty() {
		return stack.empty();
	}

	/**
	 * Stack.peek and Stack.pop throw EmptyStackException when nothing is tracked.
	 */
	public synchronized Activity peek() {
		return stack.peek();
	}

	public synchronized Activity pop() {
		return stack.pop();
	}

	public synchronized Activity push(Activity activity) {
		if (stack == null) {
			stack = new Stack<Activity>();
		}
		Activity pushActivity = stack.push(activity);
		DebugLog.d("push size--->" + stack.size());
		return pushActivity;
	}

	public synchronized Activity remove(int i) {
		return stack.remove(i);
	}

	public synchronized boolean remove(Activity activity) {
		return stack.remove(activity);
	}

	public synchronized boolean removeAll(Collection<Activity> collection) {
		return stack.removeAll(collection);
	}

	/**
	 * Returns the 1-based distance from the top: the top activity gives 1, the one under it gives
	 * 2, and an absent one gives -1.
	 */
	public synchronized int search(Activity activity) {
		return stack.search(activity);
	}

	public synchronized int size() {
		return stack.size();
	}

	public synchronized boolean contains(Activity activity) {
		return stack.contains(activity);
	}

	public synchronized Activity get(int location) {
		return stack.get(location);
	}

	/**
	 * Compares by reference with the top entry. A null argument gives false without touching the
	 * stack, but an empty stack makes peek throw EmptyStackException.
	 */
	public boolean isTopActivity(Activity activity) { // 判断栈顶Activity是否是指定Activity
		boolean isTop=false;
		if(activity!=null){
			if(activity==stack.peek()){
				isTop=true;
			}else{
				isTop=false;
			}
		}
		DebugLog.v(" isTopActivity -- "+activity+" -- is"+isTop);
		return isTop;
	}

	public void finishActivity(Activity activity) {
		// Null is ignored; otherwise the activity is dropped from tracking and then finished, even
		// if it was never in the stack.
		if (activity != null) {
			stack.remove(activity);
			activity.finish();
		}
	}
	
	public void removeActivity(Activity activity) {
		if (activity != null) {
			stack.remove(activity);
		}
	}

	// 关闭指定的Activity
	public void finishActivity(Class<?> cls) {
		// Matches the exact runtime class through equals, so subclasses of cls are left alone; i--
		// is needed because finishActivity removed the entry at i.
		for (int i = 0; i < stack.size(); i++) {
			Activity activity = stack.get(i);
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
				i--;
			}
		}
	}

	// 关闭所有Activity
	public void finishAllActivity() {
		// Walks from the top down, so each removal only shifts entries already visited; with 3
		// entries it finishes index 2, then 1, then 0.
		for (int i = size() - 1; i >= 0; i--) {
			DebugLog.d("  结束之前 size-->" + size());
			if (stack.get(i)!= null) {
				DebugLog.d(" finish activityStack " + i
						+ ":-->" + stack.get(i).getClass().getName());
				finishActivity(stack.get(i));
			} else {
				DebugLog.d(" finish activityStack  null " + i+ ":-->" + stack.get(i).getClass().getName());
			}
		}
		DebugLog.d("  结束之后 size-->" + size());
		// Clears whatever remains, so the stack is empty afterwards even for entries the loop did
		// not remove.
		stack.clear();
	}

	// 退出应用程序
	public void AppExit(Boolean isBackground) {
		// Any exception while finishing is swallowed and finally still runs, so the process exits
		// unless isBackground is true; a null Boolean throws when it is unboxed there.
		try {
			finishAllActivity();
		} catch (Exception e) {
		} finally {
			// 在后台运行时不退出进程
			if (!isBackground) {
				System.exit(0);
			}
		}
	}

	/*******************
	 * 打印正在运行的任务的根Activity
	 */
	public static void getRunningActivityNum(Context context){
		// Only logs the base activity class of up to 30 running tasks; nothing is counted or
		// returned.
		ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskArr = am.getRunningTasks(30);
		for (int i = 0; i < runningTaskArr.size(); i++) {
			ActivityManager.RunningTaskInfo runInfo = runningTaskArr.get(i);
			//任务的根activity
			ComponentName base = runInfo.baseActivity;
			DebugLog.d("runInfo:--->" + base.getClassName());
		}
	}
	
	public static void exitAll(Context context){
		// 切换到桌面
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK lets the home screen start even when context is not an Activity.
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(home);
		// Kills the process without finishing tracked activities, unlike AppExit.
		System.exit(0);
	}
}
