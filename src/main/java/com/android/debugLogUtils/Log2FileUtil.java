/*
 * Appends one time-stamped line per call to fileLog/Android_Log.txt under the app directory,
 * opening and closing the file each time. The class lock serializes calls, so lines written from
 * different threads never interleave. Any failure is caught and reported to logcat instead of
 * being thrown to the caller.
 */
package com.android.debugLogUtils;

import com.android.application.MApplication;
import com.android.devFileUtils.AppFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to the app's log file (fileLog/Android_Log.txt), the file that
 * FG_UploadLogFile uploads and then deletes.
 */
public class Log2FileUtil
{
    public static synchronized void saveLog2Sdcard(String msg)
    {
        Writer writer = null;
        try
        {
            // createFile makes the fileLog directory if it is missing; the file itself is created
            // by the append-mode stream below.
            File file = AppFileManager.getInstance(MApplication.getContext()).createFile("fileLog", "Android_Log.txt");
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
            // Append mode keeps earlier lines, and the text is written as UTF-8.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(time + " " + msg + "\n");
        }
        catch (Exception e)
        {
            DebugLog.e("Log2FileUtil", "log not saved: " + e);
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    // Closing also flushes the text; if opening failed, writer is still null and
                    // nothing is closed.
                    writer.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
