/*
 * Debug fragment, laid out and wired by AndroidAnnotations, that opens a typed URL as an H5 page,
 * clears the URL field, or exports the medicine.sqlite database to the app's external files
 * directory and shows where it went. All three buttons go through one click method keyed on view
 * id. Two static helpers copy a directory tree recursively, writing each regular file as text line
 * by line.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.channels.FileChannel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * H5测试
 */
@EFragment(R.layout.fg_h5_test)
public class FG_H5Test extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.et_url)
    EditText et_url;
    @ViewById(R.id.btn_load)
    Button btn_load;
    @ViewById(R.id.tv_db_show)
    TextView tv_db_show;
    @ViewById(R.id.btn_load_DB)
    Button btn_load_DB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle("h5test");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
    }

    /**
     * A single handler serves the three listed buttons and dispatches on the clicked view's id.
     */
    @Click({R.id.btn_load, R.id.btn_clear, R.id.btn_load_DB})
    void click(View v) {
        switch (v.getId()) {

            case R.id.btn_load:
                // Sends the raw URL text with title "H5test" to H5_PageForward, then clears the
                // field for the next entry.
                H5_PageForward.h5ForwardToTrainPage(getActivity(), et_url.getText().toString(), "H5test", 7013, false);
                et_url.setText("");
                break;
            case R.id.btn_clear:
                et_url.setText("");
                break;
            case R.id.btn_load_DB:
                copyDBsqlite();
                break;
        }

    }

    /**
     * Resolves both paths through getActivity(), so it needs the fragment attached; a missing
     * database means no copy and no message, and copy errors are only printed before the path and
     * toast appear.
     */
    private void copyDBsqlite() {
        File f = getActivity().getDatabasePath("medicine.sqlite");
        File o = new File(getActivity().getExternalFilesDir(null), "medicine.sqlite");
        o.getParentFile().mkdirs();

        if (f.exists()) {
            FileChannel outF = null;
            try {
                outF = new FileOutputStream(o).getChannel();

                FileChannel inC = new FileInputStream(f).getChannel();
                inC.transferTo(0, f.length(), outF);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tv_db_show.setText("拷贝位置:" + o.getAbsolutePath());
            ToastUtil.toast(getActivity(), "拷贝完成");
        }
    }


    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }

    /**
     * Mirrors src into des: creates des if needed, copies regular files with fileCopy and recurses
     * into subdirectories. Child paths join des, a backslash and the name, e.g. des "out" and file
     * "a.txt" give out\a.txt.
     */
    private static void copy(String src, String des) {
        // 得到源目录中的文件
        File file1 = new File(src);
        File[] fs = file1.listFiles();
        File file2 = new File(des);

        // 如果目标目录不存在，则先创建目标目录。
        if (!file2.exists()) {
            file2.mkdirs();
        }

        for (File f : fs) {
            // 如果是文件，则调用文件复制操作直接进行复制
            if (f.isFile()) {
                fileCopy(f.getPath(), des + "\\" + f.getName());
            } else if (f.isDirectory()) {
                // 若果遇到的是目录，考则递归调用复制目录操作进行目录的复制。
                copy(f.getPath(), des + "\\" + f.getName());
            }
        }
    }

    /**
     * Copies src to des as text: each line is read with the default charset and written with
     * println, so line endings become the platform separator and a last line without one gains it.
     */
    private static void fileCopy(String src, String des) {
        BufferedReader br = null;
        PrintStream ps = null;
        try {
            // 定义文件输入流
            br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(src)));

            ps = new PrintStream(new FileOutputStream(des));

            String s = null;
            while ((s = br.readLine()) != null) {
                ps.println(s);
                // Flushing per line pushes each line to the file as soon as it is written.
                ps.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams were opened; a close failure is only printed.
            try {
                if (br != null)
                    br.close();
                if (ps != null)
                    ps.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
