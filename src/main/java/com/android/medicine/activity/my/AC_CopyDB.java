/*
 * Activity that exports the app's private SQLite database medicine.sqlite into the app-specific
 * external files directory, once on creation and again on each tap of btn_load_DB, then shows the
 * destination path and a completion toast.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Base;
import com.qw.qzforexpert.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class AC_CopyDB extends AC_Base {
    Button btn_load_DB;
    TextView tv_db_show;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_copy_db);
        btn_load_DB = (Button) findViewById(R.id.btn_load_DB);
        tv_db_show = (TextView) findViewById(R.id.tv_db_show);
        btn_load_DB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyDBsqlite();
            }
        });
        // Copies immediately on creation, so opening the screen alone exports the database.
        copyDBsqlite();
    }

    private void copyDBsqlite() {
        File f = getDatabasePath("medicine.sqlite");
        File o = new File(getExternalFilesDir(null), "medicine.sqlite");
        // Creates the external files directory if absent so FileOutputStream can create the target
        // file.
        o.getParentFile().mkdirs();

        // When the database file is absent, nothing is copied and neither the path nor the toast
        // is shown.
        if (f.exists()) {
            FileChannel outF = null;
            try {
                outF = new FileOutputStream(o).getChannel();

                FileChannel inC = new FileInputStream(f).getChannel();
                // transferTo moves f.length() bytes from position 0 directly between the channels;
                // an exception is only printed, after which the path and toast still appear.
                inC.transferTo(0, f.length(), outF);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tv_db_show.setText("拷贝位置:" + o.getAbsolutePath());
            ToastUtil.toast(this, "拷贝完成");
        }
    }
}
