package com.android.application;

import android.content.Context;

import com.android.debugLogUtils.Log2FileUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception with its stack trace to the log file, then hands it on to the
 * handler that was installed before (which ends the process).
 */
public class AppExceptionHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * The one instance, so init can recognise itself as the installed handler.
     */
    private static AppExceptionHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private AppExceptionHandler()
    {
    }

    public static synchronized AppExceptionHandler getInstance()
    {
        if (instance == null)
        {
            instance = new AppExceptionHandler();
        }
        return instance;
    }

    public void init(Context context)
    {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler call itself.
        if (current != this)
        {
            // Keeps the earlier handler so the crash still reaches it after logging.
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // The stack trace is rendered to a string so it goes into the log file as one entry with
        // the thread name.
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        Log2FileUtil.saveLog2Sdcard("crash in thread " + thread.getName() + ":\n" + stack);
        // With no earlier handler the exception ends here, once it is logged.
        if (defaultHandler != null)
        {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
