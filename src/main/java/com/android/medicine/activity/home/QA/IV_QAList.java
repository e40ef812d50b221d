/*
 * Renders one question row and colors each highlight range that the item carries within the
 * question text.
 */
package com.android.medicine.activity.home.QA;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.qa.BN_HealthyQueryTagQuestionData;
import com.android.medicine.bean.qa.BN_QuestionHlPosition;
import com.qw.qzforexpert.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 问答搜索结果出来的列表结果
 *
 */
@EViewGroup(R.layout.item_qa_list)
public class IV_QAList extends LinearLayout {
    @ViewById(R.id.content_tv)
    TextView content_tv;

    private Context context;
    public IV_QAList(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_HealthyQueryTagQuestionData data,String keyword) {
        List<BN_QuestionHlPosition> list = data.getHlPositions();
        SpannableString s = new SpannableString(data.getQuestion());

        // Each highlight gives a start and a length, and the span end is exclusive. For example,
        // start 2 with length 3 colors characters 2 to 4. Ranges must lie within the question
        // text, or setSpan throws. A new span object is made for each range, since setting one
        // object again only moves it.
        for(int i = 0; i < list.size() ; i ++){
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(com.edmodo.cropper.R.color.color_01));
            int start = list.get(i).getStart();
            s.setSpan(foregroundColorSpan, start, start + list.get(i).getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        content_tv.setText(s);
    }
}
