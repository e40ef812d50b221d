/*
 * Displays one wallet bill record: a title, a time, an amount and up to three label-and-value
 * rows. When the layout is inflated, onFinishInflate runs initViews, which styles the root
 * background and looks up every child view. setValues then picks the labels and the visible rows
 * from a numeric type code and fills the texts from its string arguments. setValues must run only
 * after inflation from XML has finished, because the view fields stay null until then.
 */
package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;
import com.android.utilsView.Utils_Shape;

public class CustomWalletMsgInfo extends LinearLayout {

    /**
     * Kept from whichever constructor ran and used to build the background drawable.
     */
    Context mContext;
    TextView tv_wallet_type_name;
    RelativeLayout rl_query_wallet_detail;
    TextView tv_wallet_pay_time;//显示时间
    TextView tv_wallet_type_value_name;
    TextView tv_wallet_type_value;
    /**
     * The three content rows are shown or hidden per type; each row pairs a tv_title_N label with
     * a tv_content_N value.
     */
    LinearLayout ll_content_1;
    LinearLayout ll_content_2;
    LinearLayout ll_content_3;
    TextView tv_title_1;
    TextView tv_title_2;
    TextView tv_title_3;
    TextView tv_content_1;
    TextView tv_content_2;
    TextView tv_content_3;

    WalletCallback mWalletCallback;

    interface WalletCallback {

        void onClick();
    }

    public void setWalletCallback(WalletCallback wc) {
        this.mWalletCallback = wc;
    }

    public CustomWalletMsgInfo(Context context) {
        super(context);
        mContext = context;
    }

    public CustomWalletMsgInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CustomWalletMsgInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Child views declared in XML exist only from this point, so the lookups in initViews happen
     * here rather than in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void initViews() {

        LinearLayout ll_wallet_msg_root = findViewById(R.id.ll_wallet_msg_root);

        // Replaces the root background with a rectangle shape drawable built from the colours
        // color_04 and color_10.
        ll_wallet_msg_root.setBackgroundDrawable(Utils_Shape.getGradientDrawable(
                mContext, Utils_Shape.ShapeType.RECTANGLE,
                this.getResources().getColor(R.color.color_04),
                this.getResources().getColor(R.color.color_10), 1, 10));

        //钱包账单的类型名称eg：商家账单减款
        tv_wallet_type_name = findViewById(R.id.tv_wallet_type_name);
        // Each lookup assumes the inflated layout contains the id; a missing id leaves the field
        // null, and setValues would then fail on it.
        tv_wallet_pay_time = findViewById(R.id.tv_wallet_pay_time);
        tv_wallet_type_value_name = findViewById(R.id.tv_wallet_type_value_name);
        tv_wallet_type_value = findViewById(R.id.tv_wallet_type_value);
        ll_content_1 = findViewById(R.id.ll_content_1);
        ll_content_2 = findViewById(R.id.ll_content_2);
        ll_content_3 = findViewById(R.id.ll_content_3);

        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_title_2 = findViewById(R.id.tv_title_2);
        tv_title_3 = findViewById(R.id.tv_title_3);

        tv_content_1 = findViewById(R.id.tv_content_1);
        tv_content_2 = findViewById(R.id.tv_content_2);
        tv_content_3 = findViewById(R.id.tv_content_3);
        //查看账单详情按钮
        rl_query_wallet_detail = findViewById(R.id.rl_query_wallet_detail);
    }

    /**
     * Each case sets the title and amount labels from string resources, writes strings[0] as the
     * time and strings[1] as the amount, then fills the visible rows from strings[2] onward. A
     * type with no case leaves every view as it was. Rows hidden with GONE keep any text an
     * earlier call gave them. Too few strings throw ArrayIndexOutOfBoundsException. For example,
     * type 41 reads indexes 0 to 2 and needs three values, while type 40 reads up to index 4 and
     * needs five.
     */
    public void setValues(int type, String... strings) {

        // strings: [0] 时间, [1] 金额, 其余为各行内容
        switch (type) {
            // All three rows are shown, so this case needs five strings.
            case 40:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(VISIBLE);
                ll_content_3.setVisibility(VISIBLE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_product_extend));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_return_extend_value));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_order_operator));
                tv_content_1.setText(strings[2]);

                tv_title_2.setText(getResources().getString(R.string.wallet_order_time));
                tv_content_2.setText(strings[3]);

                tv_title_3.setText(getResources().getString(R.string.wallet_order_value));
                tv_content_3.setText(strings[4]);
                break;
            // Only row 1 is shown; three strings are needed, and the third fills that row.
            case 41:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(GONE);
                ll_content_3.setVisibility(GONE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_shopkeeper_reward));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_reward_value));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_source_from));
                tv_content_1.setText(strings[2]);

                break;
            // Codes 42 and 1012 share one layout, as do 43 and 1013 below. Both pairs use the
            // system-operation title and a remark row and differ only in the amount label.
            case 42:
            case 1012:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(GONE);
                ll_content_3.setVisibility(GONE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_system_operation));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_koukuang_balance));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_remark));
                tv_content_1.setText(strings[2]);

                break;
            case 43:
            case 1013:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(GONE);
                ll_content_3.setVisibility(GONE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_system_operation));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_da_kuan__balance));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_remark));
                tv_content_1.setText(strings[2]);

                break;
            // Row 3 is hidden here yet still receives a title and strings[4], so five strings are
            // needed even though only two rows show.
            case 44://下单余额抵扣
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(VISIBLE);
                ll_content_3.setVisibility(GONE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_balance_return_value));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_balance_return_value));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_to_account_info));
                tv_content_1.setText(strings[2]);

                tv_title_2.setText(getResources().getString(R.string.wallet_balance_return_time));
                tv_content_2.setText(strings[3]);

                tv_title_3.setText(getResources().getString(R.string.wallet_to_account_time));
                tv_content_3.setText(strings[4]);
                break;
            // All three rows are shown with five strings; the third row holds a remark.
            case 45:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(VISIBLE);
                ll_content_3.setVisibility(VISIBLE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_get_back_time));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_return_value));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_to_account_info));
                tv_content_1.setText(strings[2]);

                tv_title_2.setText(getResources().getString(R.string.wallet_back_time));
                tv_content_2.setText(strings[3]);

                tv_title_3.setText(getResources().getString(R.string.wallet_remark));
                tv_content_3.setText(strings[4]);

                break;
            // Codes 1009, 1010 and 1011 each show two rows and read four strings. 1009 and 1010
            // share the amount label and the order number and time rows, and differ only in the
            // title.
            case 1009:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(VISIBLE);
                ll_content_3.setVisibility(GONE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_return_self));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_return_self_value));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_order_num));
                tv_content_1.setText(strings[2]);

                tv_title_2.setText(getResources().getString(R.string.wallet_order_time));
                tv_content_2.setText(strings[3]);
                break;
            case 1010:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(VISIBLE);
                ll_content_3.setVisibility(GONE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_return_share));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_return_self_value));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_order_num));
                tv_content_1.setText(strings[2]);

                tv_title_2.setText(getResources().getString(R.string.wallet_order_time));
                tv_content_2.setText(strings[3]);

                break;
            case 1011:
                ll_content_1.setVisibility(VISIBLE);
                ll_content_2.setVisibility(VISIBLE);
                ll_content_3.setVisibility(GONE);
                //钱包账单的类型名称eg：商家账单减款
                tv_wallet_type_name.setText(getResources().getString(R.string.wallet_pay_back));
                tv_wallet_type_value_name.setText(getResources().getString(R.string.wallet_pay_back_value));
                tv_wallet_pay_time.setText(strings[0]);
                tv_wallet_type_value.setText(strings[1]);

                tv_title_1.setText(getResources().getString(R.string.wallet_to_account_info));
                tv_content_1.setText(strings[2]);

                tv_title_2.setText(getResources().getString(R.string.wallet_order_num));
                tv_content_2.setText(strings[3]);
                break;
        }
    }

}
