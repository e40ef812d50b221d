package com.android.medicineCommon.message.chat;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;

import java.util.List;

/**
 * Chat input bar with a face chooser. The layout holds the message field et_sendmessage (in a
 * LinearLayout row) and the face panel ll_facechoose. A face button added after the message field
 * opens and closes the panel; the panel is filled here with a grid of the faces of
 * FaceConversionUtil, and tapping one inserts its tag at the cursor of the message field.
 */
public class FaceRelativeLayout extends RelativeLayout {
    private View mFaceView;
    private EditText mEditText;

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFaceView = findViewById(R.id.ll_facechoose);
        mEditText = (EditText) findViewById(R.id.et_sendmessage);
        // The face button is made here and placed right after the message field, when that
        // field sits in a LinearLayout.
        if (mFaceView != null && mEditText != null && mEditText.getParent() instanceof LinearLayout) {
            LinearLayout inputRow = (LinearLayout) mEditText.getParent();
            TextView faceButton = new TextView(getContext());
            faceButton.setText("\u263A");
            faceButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            faceButton.setGravity(Gravity.CENTER);
            int padding = Utils_Pix.dip2px(getContext(), 6);
            faceButton.setPadding(padding, 0, padding, 0);
            faceButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFaceView.getVisibility() == View.VISIBLE) {
                        mFaceView.setVisibility(View.GONE);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        mFaceView.setVisibility(View.VISIBLE);
                    }
                }
            });
            inputRow.addView(faceButton, inputRow.indexOfChild(mEditText) + 1,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mFaceView instanceof ViewGroup) {
            ((ViewGroup) mFaceView).addView(createFaceGrid(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private GridView createFaceGrid() {
        final Context context = getContext();
        final List<String> tags = FaceConversionUtil.getInstace().getFaceTags(context);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        int padding = Utils_Pix.dip2px(context, 8);
        grid.setPadding(padding, padding, padding, padding);
        grid.setVerticalSpacing(padding);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, tags) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                cell.setText(FaceConversionUtil.getInstace().getExpressionString(context, getItem(position)));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                Editable text = mEditText.getText();
                int start = Math.max(mEditText.getSelectionStart(), 0);
                text.insert(start, FaceConversionUtil.getInstace().getExpressionString(context, tags.get(position)));
            }
        });
        return grid;
    }

    /**
     * Closes the face panel.
     */
    public void hideFaceView() {
        if (mFaceView != null && mFaceView.getVisibility() == View.VISIBLE) {
            mFaceView.setVisibility(View.GONE);
        }
    }
}
