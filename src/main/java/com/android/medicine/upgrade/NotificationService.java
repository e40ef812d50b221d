/*
 * Runs a started service that downloads an apk on a background thread and keeps a single
 * notification updated with the percentage. onStartCommand reads the url and version from
 * preferences and starts the thread; download drives saveToFile, whose listener turns byte totals
 * into notification updates, then records completion, launches the installer, and calls stopSelf
 * after success or failure.
 */
package com.android.medicine.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.qw.qzforexpert.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version found by UpdateManager (url and version cached in the "QzAppInfo"
 * prefs) to /QZ_Store/update/&lt;version&gt;.apk, shows the progress in a notification, marks the
 * file complete and opens the installer.
 */
public class NotificationService extends Service {

    private static final int NOTIFICATION_ID = 0x5170;
    private static final String CHANNEL_ID = "app_update";

    private NotificationManager notificationManager;
    private SharedPreferences mPreferences;
    /**
     * Only ever set to true, so further start commands to this instance start no second download.
     */
    private boolean downloading;
    /**
     * Last percent shown; starting at -1 makes the first computed value, even 0, post an update.
     */
    private int lastPercent = -1;
    /** Length of the apk from the response, or -1 when the server does not send it. */
    private int fileSize = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mPreferences = getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
        // NotificationChannel exists only from API 26, so older versions skip it and the builder
        // uses the channel id only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!downloading) {
            downloading = true;
            // An empty default makes new URL("") throw MalformedURLException, an IOException, so a
            // missing url ends in the failure notification.
            final String url = mPreferences.getString("downloadUrl_v", "");
            final String version = mPreferences.getString("versionName_v", "");
            showNotification("正在下载新版本", 0, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url, version);
                }
            }).start();
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, so
        // an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String downloadUrl, String version) {
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QZ_Store/update/";
        File apkFile = new File(savePath + version + ".apk");
        // The flag is false for the whole download and set true only after saveToFile returns
        // normally, so a reader never sees a partial file marked complete.
        mPreferences.edit().putBoolean(getString(R.string.download_complete_flag), false).commit();
        try {
            saveToFile(downloadUrl, apkFile, new DownloadProgressListener() {
                @Override
                public void onDownloadSize(int size) {
                    // size is the number of bytes downloaded so far
                    if (fileSize > 0) {
                        // Multiplying as long avoids int overflow past about 21 MB: 30,000,000 of
                        // 60,000,000 bytes gives 50. fileSize <= 0 (length unknown) skips updates
                        // and any division by zero.
                        int percent = (int) (size * 100L / fileSize);
                        // Only a changed percent posts, so at most about 101 progress
                        // notifications are sent.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            showNotification("正在下载新版本 " + percent + "%", percent, false);
                        }
                    }
                }
            });
            mPreferences.edit().putBoolean(getString(R.string.download_complete_flag), true).commit();
            showNotification("下载完成", 100, true);
            installApk(apkFile);
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is deleted so no incomplete apk remains under the version's name.
            apkFile.delete();
            showNotification("下载失败", 0, true);
        }
        // Runs on the download thread after success or IOException, ending the service.
        stopSelf();
    }

    private void saveToFile(String downloadUrl, File file, DownloadProgressListener listener) throws IOException {
        file.getParentFile().mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        // 15 s to connect and 30 s between reads; exceeding either throws and leads to the failure
        // path.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 is thrown as an IOException, which download turns into the
            // failure notification.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + downloadUrl);
            }
            // getContentLength returns -1 when the length is unknown, which disables percent
            // updates.
            fileSize = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    listener.onDownloadSize(done);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private void showNotification(String text, int percent, boolean finished) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle("版本更新")
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setSmallIcon(finished ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setOngoing(!finished)
                .setAutoCancel(finished);
        if (!finished) {
            builder.setProgress(100, percent, false);
        }
        // The same id each time, so each call replaces the previous notification instead of adding
        // one.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service, which has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, "com.qw.qzforexpert.fileProvider", apkFile);
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
