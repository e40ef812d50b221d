package com.android.medicine.activity.home.QA;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.uiUtils.AC_Base;
import com.qw.qzforexpert.R;

/**
 * 问答搜索说明: tells how the question search works; the button closes it.
 */
public class AC_SearchQAGuide extends AC_Base {
    TextView tv_qa_guide;
    Button btn_qa_guide_close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_qa_guide);
        tv_qa_guide = (TextView) findViewById(R.id.tv_qa_guide);
        btn_qa_guide_close = (Button) findViewById(R.id.btn_qa_guide_close);
        // The guide text is set here, so it replaces any text the layout gives tv_qa_guide.
        tv_qa_guide.setText("输入症状、疾病或药品等关键词，即按分类列出相关问答的数量；"
                + "点击某一分类，查看该分类下的全部问答。\n"
                + "点击过的关键词会保存在搜索记录中，可一键清空。");
        btn_qa_guide_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hands no result back to the screen that opened the guide.
                finish();
            }
        });
    }
}
