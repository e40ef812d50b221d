/*
 * Starts and stops poll tasks on one shared background thread through a single process-wide
 * instance. getInstance creates that instance lazily with double-checked locking. The first start
 * call creates a HandlerThread and a PollExecutorHandler on its looper, and every later call
 * reuses them.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

/**
 *数据轮询控制类
 */
public class PollWorker {

    private Context mContext;

    private static PollWorker mPollHandler;

    /**信息轮询线程处理器 */
    private PollExecutorHandler mHandler;

    private PollWorker(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static PollWorker getInstance(Context context) {
    	if (null == mPollHandler) {
    		synchronized (PollWorker.class) {
    			if (null == mPollHandler)
    				mPollHandler = new PollWorker(context);
			}
    	}
        return mPollHandler;
    }
    
    /**
     * 初始化 handler
     * */
    private void initHandler() {
        HandlerThread mHandlerThread = new HandlerThread("poll_handler_thread");
        mHandlerThread.start();
        mHandler = new PollExecutorHandler(mContext, mHandlerThread.getLooper());
    }
    
    /**
     * 开启指定任务 (Thread)
     * @param task_id 任务标识id
     * @param delaySecond 轮询时间间隔(秒)
     *  */
    public void startPollTask(int task_id, int delaySecond) {
    	if (mHandler == null) {
    		initHandler();
    	}
    	
    	// Removing queued messages with this id first means restarting a running task replaces its
    	// pending message rather than starting a second chain.
    	stopPollTask(task_id);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, task_id, delaySecond * 1000), delaySecond);
    }
    
    public void startPollTask2(int task_id, int delaySecond) {
    	if (mHandler == null) {
    		initHandler();
    	}
    	
    	stopPollTask(task_id);
        // Here the first run waits the full interval. For example, delaySecond 5 gives 5000 ms
        // before the first run and, through obj, before each repeat.
        mHandler.sendMessageDelayed(Message.obtain(mHandler, task_id, delaySecond * 1000), delaySecond * 1000);
    }

    public void stopPollTask(int task_id) {
    	if (mHandler != null)
    	   mHandler.removeMessages(task_id);
    }
}
