/*
 * Runs the expert-side group chat screen on top of the FG_EasyChat base: it loads a session's
 * messages, polls for new ones through a shared GroupChatDetailHandler, and sends text, image,
 * audio and product messages. Every server reply comes back through one of the onEventMainThread
 * overloads, which check a task id before touching the list. The chatMsgs list, the branchId taken
 * from responses and the shared Utils_Constant.mIMSearchDrug slot are shared between these
 * handlers. The quick-reply picker runs in two steps: a GET request, then a bottom dialog built
 * when the list arrives, whose deletions come back through the same ET_Reply handler. The session
 * id written to the "quanzi_groupchat_session_id" preference while the screen is in front is reset
 * to -1 when it leaves.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.home.QA.FG_SearchQA;
import com.android.medicine.activity.home.search.FG_ImDrugSearch;
import com.android.medicine.activity.home.search.FG_Search;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Chat_Quick_Reply;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Edit_Reply;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.im.BN_ReplyBody;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.android.medicine.bean.im.ET_Reply;
import com.android.medicine.bean.im.params.HM_Reply_Operation;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.quanzi.easychat.BN_ProductSaleCheck;
import com.android.medicine.bean.quanzi.easychat.ET_ProductSaleCheck;
import com.android.medicine.bean.quanzi.easychat.HM_ProductSaleCheckV430;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatDetailBody;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatRely;
import com.android.medicineCommon.db.easychat.BN_GroupChatList;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.message.easychat.AD_GroupChatDetail;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.message.easychat.GroupChatDetailHandler;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.edmodo.cropper.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 群组聊天详情页
 */
public class FG_GroupChatDetail extends FG_EasyChat {

    /**
     * User token read once in onCreate and passed unchanged to the quick-reply list and delete
     * requests.
     */
    String TOKEN;
    /**
     * Set in initMessageHandler; polling, sending, uploads and message lookups all go through it,
     * so it must exist before any of those run.
     */
    protected GroupChatDetailHandler detailHandler;


    /**
     * Builds the arguments this fragment reads back: onCreateView takes the serialized
     * BN_GroupChatList under the same key, and sessionId is stored as a long.
     */
    public static Bundle createBundle(String consultTitle, long sessionId, BN_GroupChatList data) {
        Bundle b = new Bundle();
        b.putString("consultTitle", consultTitle);
        b.putLong("sessionId", sessionId);
        b.putSerializable("BN_GroupChatList", data);
        return b;
    }

    /**
     * The group-chat adapter is set here, before the base onCreateView, so the list is built with
     * the group adapter and not a default one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatAdapter = new AD_GroupChatDetail(getActivity());
        // An empty token is used when none has been stored. It is sent as-is with the quick reply
        // requests.
        TOKEN = new Utils_SharedPreferences(getActivity(), "qzspInfo").getString("S_USER_TOKEN", "");
    }


    /**
     * Session entry from the arguments; stays null when no arguments were given, and is passed
     * as-is to the more-consult screen.
     */
    BN_GroupChatList data;

    /**
     * Top-right label; the ET_GroupChatList handler rewrites it as "客服(n)" with the expert count
     * from each full load or poll.
     */
    TextView tv_right;

    /**
     * Builds on the base layout, then adds the group-only controls: the quick-reply and helper
     * buttons, the silence appeal, the support-list entry, the offline input lock and the
     * more-consult icon.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 显示话术和健康助手入口
        viewSendHuaShu.setVisibility(View.VISIBLE);
        viewHealthHelper.setVisibility(View.VISIBLE);

        // The appeal entry is shown only for silenced users, and its taps go to this fragment's
        // onClick.
        if (Utils_Constant.isSilenced(getActivity())) {
            view.findViewById(R.id.silent_appeal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.silent_appeal).setOnClickListener(this);
        } else {
            view.findViewById(R.id.silent_appeal).setVisibility(View.GONE);
        }

        // The top-right area is emptied and refilled with a single text label; the whole layout,
        // not just the text, opens the support list for this sessionId.
        LinearLayout right = (LinearLayout) view.findViewById(R.id.ll_top_right);
        right.setVisibility(View.VISIBLE);
        right.setGravity(Gravity.CENTER);
        // 15 dp of horizontal padding on each side, converted to pixels for the device density.
        int pading = Utils_Pix.dip2px(getActivity(), 15f);
        right.setPadding(pading, 0, pading, 0);
        right.removeAllViews();

        tv_right = new TextView(getActivity());
        tv_right.setText("客服");
        tv_right.setTextColor(getResources().getColor(R.color.color_04));

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = FG_CustomerServiceList.createBundle(sessionId);
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CustomerServiceList.class.getName(), b);
                startActivity(intent);
            }
        });
        right.addView(tv_right);


        // 初始化判断是否在线，不在线则隐藏输入栏
        LinearLayout rl_bottom = (LinearLayout) view.findViewById(R.id.rl_bottom);
        // With no stored flag the default is false, so the user is treated as offline: the input
        // bar is hidden and the warning dialog opens at once.
        boolean isOnline = sharedPreferences.getBoolean("quanzi_groupchat_online_flag", false);
        if (!isOnline) {
            rl_bottom.setVisibility(View.GONE);
            // 提示不在线
            showOffLineWarning();
        }


        // 读取传入的会话数据
        Bundle b = getArguments();
        // Without arguments data stays null and the more-consult screen is given null.
        if (b != null) {
            data = (BN_GroupChatList) b.getSerializable("BN_GroupChatList");
        }

        //第二行显示，更多咨询图标
        ((LinearLayout) view.findViewById(R.id.ll_second_line)).setVisibility(View.VISIBLE);
        ImageView iv_more_consult = (ImageView) view.findViewById(R.id.iv_more_consult);
        iv_more_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = FG_MoreConsultList.createBundle(data);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MoreConsultList.class.getName(), b);
                startActivity(it);
            }
        });
        if (Utils_Constant.isSilenced(getActivity())) {
            view.findViewById(R.id.silent_appeal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.silent_appeal).setOnClickListener(this);
        } else {
            view.findViewById(R.id.silent_appeal).setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * 显示不在线的提示
     */
    private void showOffLineWarning() {
        // One-button notice that replies need the user to be online; the button only closes the
        // dialog, and the input bar stays hidden.
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                null, null, getString(com.qw.qzforexpert.R.string.only_rely_in_online), null,
                getString(com.qw.qzforexpert.R.string.bt_ok), null, null, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    /**
     * Clears pending group chat notifications and records which session is on screen while this
     * fragment is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_quanzi_group_chat);
        sharedPreferences.put("quanzi_groupchat_session_id", sessionId);
    }

    /**
     * -1 marks that no group chat session is on screen; onResume writes the real id back.
     */
    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.put("quanzi_groupchat_session_id", -1L);
    }

    /**
     * The base class handles its own views first; after that every branch below, the appeal check
     * included, is skipped with a toast when there is no network.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), com.qw.qzforexpert.R.string.network_error);
            return;
        }
        // Only sends the request; the picker dialog is built later in onEventMainThread(ET_Reply)
        // once the GET_REPLY_LIST result arrives.
        if (v.getId() == R.id.ll_huashu) {
            //展示营销话术
            HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET,
                    HttpUrl.GET_REPLY_URL, new HM_Token(TOKEN), new ET_Reply(ET_Reply.GET_REPLY_LIST, new BN_ReplyBody()));
            API_Common.invokeServerInterface(httpTask);
            //上报统计
            Utils_Data.clickData(getActivity(), "e_im_common");


        } else if (v.getId() == R.id.ll_health_helper) {
            //点击营养助手按钮
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs, true);

            LayoutInflater inflater = getActivity().getLayoutInflater();
            // The three helper entries route their taps back into this same onClick, where each
            // branch closes helperDialog after starting its screen.
            final View helperView = inflater.inflate(com.qw.qzforexpert.R.layout.item_activity_helper, null);
            helperView.findViewById(com.qw.qzforexpert.R.id.helper_drug_tv).setOnClickListener(this);
            helperView.findViewById(com.qw.qzforexpert.R.id.helper_health_tv).setOnClickListener(this);
            helperView.findViewById(com.qw.qzforexpert.R.id.helper_search_tv).setOnClickListener(this);

            // Kept in a field so the helper-entry branches below can dismiss it; tapping outside
            // or pressing back also closes it.
            helperDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(helperView).create();
            helperDialog.setCancelable(true);
            helperDialog.setCanceledOnTouchOutside(true);

            helperDialog.show();

        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_health_tv) {
            //点击健康内容
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_jk, true);

            Intent healthIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_SearchQA.class.getName(), "");
            startActivity(healthIntent);
            helperDialog.dismiss();

        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_search_tv) {
            //点击搜索药品
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_ys, true);

            // The "type" extra set to "product" is handed to FG_Search in the intent bundle.
            Bundle b = new Bundle();
            b.putString("type", "product");
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Search.class.getName(), "", b);
            startActivity(intent);
            helperDialog.dismiss();

        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_drug_tv) {
            //点击全网商品
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_fsyp, true);

            Intent itSearch = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_ImDrugSearch.class.getName(), "im_drug_btn");
            startActivity(itSearch);
            helperDialog.dismiss();

        } else if (v.getId() == R.id.silent_appeal) {
            // Reached only when the user is silenced, since the appeal view is hidden otherwise.
            Utils_Constant.checkAppealStatus(getActivity());
        }
    }

    /**
     * dialog holds the offline warning, dialog_d the delete-confirm prompt, and the next two the
     * quick-reply picker and its adapter, which the delete result handler reuses.
     */
    private NiftyDialogBuilder dialog;
    NiftyDialogBuilder dialog_d;
    MualMessageListAdapter mualMessageListAdapter;
    AlertDialog mualMessageDialog;
    private AlertDialog helperDialog;

    //营销话术请求返回
    public void onEventMainThread(ET_Reply reply) {
        // Handles both quick-reply tasks: GET_REPLY_LIST builds the picker dialog,
        // REMOVE_REPLY_LIST removes one entry from the open picker. The progress dialog is closed
        // first in both cases.
        Utils_Dialog.dismissProgressDialog();
        if (reply.taskId == ET_Reply.GET_REPLY_LIST) {
            //链接成功,刷新数据
            final BN_ReplyBody replyBody = (BN_ReplyBody) reply.httpResponse;
            final List<BN_ReplyContent> replyContents = replyBody.getReplies();

            // With no saved replies the picker is skipped and the add-reply editor opens instead.
            if (replyContents == null || replyContents.size() == 0) {
                //如果没有营销话术,跳转到添加页面
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Edit_Reply.class.getName(), getString(com.qw.qzforexpert.R.string.add_quick_feedback_txt));
                startActivity(it);
                return;
            }
            mualMessageDialog = new AlertDialog.Builder(getActivity(), com.qw.qzforexpert.R.style.share_board).create();
            LayoutInflater cashInflater = LayoutInflater.from(getActivity());
            View mualMessageView = cashInflater.inflate(com.qw.qzforexpert.R.layout.item_activity_title_list, null);
            TextView tv_add = (TextView) mualMessageView.findViewById(com.qw.qzforexpert.R.id.tv_add);
            ListView mualMessageListView = (ListView) mualMessageView.findViewById(com.qw.qzforexpert.R.id.marketing_activity_listview);
            // The adapter keeps a reference to replyContents itself, so the item click below and
            // the later delete handler both read and change that one list.
            mualMessageListAdapter = new MualMessageListAdapter(getActivity(), replyContents);
            mualMessageListView.setAdapter(mualMessageListAdapter);

            // Up to five rows the list takes its natural height; with more, its height is fixed by
            // setListViewHeightBasedOnChildren and the rest scroll.
            if (mualMessageListAdapter.getCount() > 5) {
                setListViewHeightBasedOnChildren(mualMessageListView);
            }

            //添加按钮
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker closes before the add-reply editor opens; a reply saved there
                    // comes back through the FG_Chat_Quick_Reply.ET_Reply_Logic handler.
                    mualMessageDialog.dismiss();
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Edit_Reply.class.getName(), getString(com.qw.qzforexpert.R.string.add_quick_feedback_txt));
                    startActivity(it);
                }
            });


            //话术直接填充到outbox，可编辑
            mualMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Puts the chosen reply into the input box for editing rather than sending it,
                // hides the message-type panel and puts the cursor at the end of the text.
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                        long arg3) {
                    mualMessageDialog.dismiss();

                    viewMsgType.setVisibility(View.GONE);
                    String content = replyContents.get(position).getContent();
                    editMsg.setText(content);
                    editMsg.setSelection(content.length());

                    // The keyboard request runs on a Timer thread 300 ms after the dialog is
                    // dismissed, not straight away.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager =
                                    (InputMethodManager) editMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(editMsg, 0);
                        }
                    }, 300);
                }
            });

            // 长按响应的事件
            mualMessageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                // Long press asks before deleting; returning true stops the same press from also
                // firing the item click that would fill the input box.
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    final BN_ReplyContent replyContent = (BN_ReplyContent) parent.getItemAtPosition(position);
                    // A new confirm prompt is built only when none is showing, so repeated long
                    // presses do not stack prompts.
                    if (null == dialog_d || !dialog_d.isShowing()) {
                        dialog_d = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                                getString(com.qw.qzforexpert.R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO,
                                getResources().getString(R.string.del_quick_reply_hint),
                                getString(R.string.cancel), getString(R.string.del), null,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        dialog_d.dismiss();
                                    }
                                }, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // The reply id is given both to the request and to the
                                        // ET_Reply result event, so the result handler knows which
                                        // entry to remove.
                                        Utils_Dialog.showProgressDialog(getActivity());
                                        HM_HttpTask httpTask = API_Common
                                                .createHttpTask(getActivity(),
                                                        HttpType.POST_KEY_VALUE,
                                                        HttpUrl.REMOVE_REPLY_URL,
                                                        new HM_Reply_Operation(TOKEN, replyContent.getId()),
                                                        new ET_Reply(ET_Reply.REMOVE_REPLY_LIST, replyContent.getId(), new MedicineBaseModelBody()));
                                        API_Common.invokeServerInterface(httpTask);
                                        dialog_d.dismiss();
                                    }
                                });
                        dialog_d.show();
                    }
                    return true;
                }
            });

            // The window is placed at the bottom with the share-board animation; the width is set
            // to match the parent after show(), using the window's current attributes.
            Window cashWindow = mualMessageDialog.getWindow();
            cashWindow.setGravity(Gravity.BOTTOM);
            cashWindow.setWindowAnimations(com.qw.qzforexpert.R.style.share_board_animation);
            mualMessageDialog.setCanceledOnTouchOutside(true);
            mualMessageDialog.show();
            // The inflated picker view is set as content only after show().
            mualMessageDialog.setContentView(mualMessageView);
            WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
            cashParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mualMessageDialog.getWindow().setAttributes(cashParams);

        } else if (reply.taskId == ET_Reply.REMOVE_REPLY_LIST) {
            //删除话术返回
            String replyId = reply.replyId;
            // Removes the first entry whose id matches the deleted one, then stops; the loop
            // breaks straight after remove, so the list is not walked further.
            List<BN_ReplyContent> replies = mualMessageListAdapter.getmList();
            for (BN_ReplyContent content : replies) {
                if (content.getId().equals(replyId)) {
                    replies.remove(content);
                    break;
                }
            }
            mualMessageListAdapter.notifyDataSetChanged();
            ToastUtil.toast(getActivity(), "删除成功!");
            // When the last reply is deleted the now-empty picker closes.
            if (mualMessageListAdapter.getCount() == 0) {
                //已经为0了，隐藏
                mualMessageDialog.dismiss();
            }
        }
    }

    /**
     * After a reply is added in the editor, its text is put into the input box exactly as a picked
     * reply would be, with the same delayed keyboard request.
     */
    public void onEventMainThread(FG_Chat_Quick_Reply.ET_Reply_Logic event) {
        if (event.taskId == FG_Chat_Quick_Reply.ET_Reply_Logic.ADD_REPLY_SUCCESS) {
            viewMsgType.setVisibility(View.GONE);
            String content = event.replyContent;
            editMsg.setText(content);
            editMsg.setSelection(content.length());

            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) editMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editMsg, 0);
                }
            }, 300);
        }
    }

    /**
     * Single-line list of quick-reply texts; it keeps the caller's list by reference, so changes
     * made through getmList appear after notifyDataSetChanged.
     */
    class MualMessageListAdapter extends BaseAdapter {
        private List<BN_ReplyContent> mList;
        private LayoutInflater mInflater;

        public MualMessageListAdapter(Context context,
                                      List<BN_ReplyContent> mList) {
            this.mList = mList;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Returns the live list, not a copy; the delete handler removes entries from it directly.
         */
        public List<BN_ReplyContent> getmList() {
            return mList;
        }

        public void setmList(List<BN_ReplyContent> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change when an entry is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a new row is inflated only when convertView is null, and the holder
            // kept in its tag skips the findViewById call on reuse.
            ViewHolder holder;
            // 复用convertView
            if (convertView == null) {
                convertView = mInflater.inflate(com.qw.qzforexpert.R.layout.item_marketing_activity, null);
                holder = new ViewHolder();
                holder.activity_title = (TextView) convertView.findViewById(com.qw.qzforexpert.R.id.marketing_activity_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BN_ReplyContent replyContent = mList.get(position);
            holder.activity_title.setText(replyContent.getContent());
            return convertView;
        }

        class ViewHolder {
            TextView activity_title;
        }


    }

    /**
     * Sizes the list from the first row: the height is five row heights plus a divider for every
     * gap between all adapter rows. Example: 48 px rows, 1 px divider and 8 replies give 48×5 +
     * 1×7 = 247 px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Needs at least one row; the caller only gets here when the count is above five.
        View listItem = listAdapter.getView(0, null, listView);
        // measure(0, 0) passes unspecified specs, so the row reports its own natural size.
        listItem.measure(0, 0); // 计算子项View 的宽高
        totalHeight += listItem.getMeasuredHeight() * 5; // 按5个子项的高度计算

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度

        listView.setLayoutParams(params);
    }

    /**
     * Handles the string event for a drug picked in the in-chat drug search; the pick itself is
     * read from the shared Utils_Constant.mIMSearchDrug slot.
     */
    public void onEventMainThread(String event) {
        if (event.equals("im_search_drug_result")) {
            BN_QWProductVo data = Utils_Constant.mIMSearchDrug;
            // With no branchId the product is sent at once; with a branch the send waits for the
            // branch sale check, which the ET_ProductSaleCheck handler finishes.
            if (TextUtils.isEmpty(branchId)) {
                if (data != null) {
                    BN_DrugNewJson drugJson = new BN_DrugNewJson();
                    drugJson.setName(data.getProName());
                    drugJson.setImgUrl(data.getImgUrl());
                    drugJson.setSpec(data.getSpec());
                    drugJson.setGroupProId(data.getGroupProId());
                    drugJson.setBranchProId(data.getBranchProId());
                    // Sent as an "MPRO" product message through createSendMessage, so it gets the
                    // "GC" type and the expert's name and avatar.
                    MsgDetail message = createSendMessage("MPRO", drugJson);
                    sendMessage(message);
                    // The shared slot is cleared only after a send; when data is null nothing is
                    // sent and nothing is cleared.
                    Utils_Constant.mIMSearchDrug = null;
                }
            } else if (data != null) {
                //查询药品在门店是否在售
                API_Drug.checkProductIsSaleV430(new HM_ProductSaleCheckV430(branchId, data.getGroupProId()), getActivity());
            }
        }
    }

    /**
     * Finishes the branched path: a non-empty sale-check id replaces the pick's branchProId,
     * otherwise the id from the search result is kept; then the product is sent and the slot
     * cleared.
     */
    public void onEventMainThread(ET_ProductSaleCheck result) {
        if (result.taskId == ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK_V430) {
            BN_ProductSaleCheck productSaleCheck = (BN_ProductSaleCheck) result.httpResponse;
            BN_QWProductVo data = Utils_Constant.mIMSearchDrug;

            if (data != null && !TextUtils.isEmpty(productSaleCheck.getId())) {
                data.setBranchProId(productSaleCheck.getId());
            }

            if (data != null) {
                BN_DrugNewJson drugJson = new BN_DrugNewJson();
                drugJson.setName(data.getProName());
                drugJson.setImgUrl(data.getImgUrl());
                drugJson.setSpec(data.getSpec());
                drugJson.setBranchProId(data.getBranchProId());
                drugJson.setGroupProId(data.getGroupProId());
                MsgDetail message = createSendMessage("MPRO", drugJson);
                sendMessage(message);
                Utils_Constant.mIMSearchDrug = null;
            }
        }
    }


    BN_GroupChatDetailBody p2pDetail;

    @Override
    protected void initMessageHandler() {
        // Takes the handler for this session and sets the session id on it again, so a handler
        // returned by getInstance for another session is moved to this one.
        detailHandler = GroupChatDetailHandler.getInstance(getActivity(), sessionId);
        detailHandler.setSessionId(sessionId);
    }

    @Override
    protected void startPoll() {
        // The session id is written to both the handler and the preference before the alarm task
        // starts, so polling runs for this session.
        detailHandler.setSessionId(sessionId);
        sharedPreferences.put("quanzi_groupchat_session_id", sessionId);
        detailHandler.initAlarmTask();
    }

    @Override
    protected void stopPoll() {
        // Reverses startPoll: the preference is reset to -1 and the handler's alarm task is
        // stopped.
        sharedPreferences.put("quanzi_groupchat_session_id", -1L);
        detailHandler.stopAlarmTask();
    }

    @Override
    protected void getAllData() {
        // The first page asks for 15 messages; the result comes back as TASKID_GET_DETAIL_ALL.
        HM_GroupChatDetail hm = new HM_GroupChatDetail(sessionId, 15);
        API_EasyChat.getGroupChatDetailSession(null, hm, 1);
    }

    private String branchId;

    @Override
    protected void getHistoryData() {
        // Paging uses the createTime of chatMsgs.get(0), the oldest loaded message, as the cursor;
        // with nothing loaded there is no cursor and no request is made.
        if (chatMsgs != null && chatMsgs.size() > 0) {
            HM_GroupChatDetail hm = new HM_GroupChatDetail(sessionId, chatMsgs.get(0).getCreateTime(), 15);
            API_EasyChat.getGroupChatDetailSessionHistory(null, hm, 1);
        }
    }

    @Override
    protected void sendHttpMessage(MsgDetail message) {
        // The message uuid goes with the reply, so the send-finished event can find the local copy
        // by it.
        HM_GroupChatRely hm = new HM_GroupChatRely(sessionId, message.getContentType(), message.getContentJson(), message.getUuid());
        detailHandler.sendP2PMessage(hm, 1);
    }

    /**
     * The image message is saved locally and shown at once with its local path, then uploaded; the
     * photo's rotation degree is passed to the upload.
     */
    @Override
    protected void uploadPic(String imgPath) {
        int degree = Utils_Bitmap.getPictureDegree(imgPath);
        //存放在本地的图片路径
        BN_ImageJson imgJson = new BN_ImageJson();
        imgJson.setImgUrl(imgPath);
        MsgDetail message = createSendMessage("IMG", imgJson);
        // Saved before the upload starts, so the handler can look the message up by uuid when the
        // upload finishes.
        MsgDetailDaoInfc.getInstance().save(getActivity(), message);
        detailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getUuid(), degree);
        chatMsgs.add(message);
        refreshUI(false, true);
    }

    @Override
    public void onEventMainThread(EventType.ET_MessageReSend messageResend) {
        // Confirms a resend; on confirm the stored message is marked "2", saved, and sent again by
        // the path its content type needs.
        messageResendDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                null, null, getString(R.string.im_resend_msg_confirm), getString(R.string.fail),
                getString(R.string.ok), null, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageResendDialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageResendDialog.dismiss();
                        // The message is read fresh from the handler by id; if it is not found the
                        // confirm does nothing.
                        MsgDetail message = detailHandler.queryMessage(messageResend.msgId);
                        if (message != null) {
                            message.setSendStatus("2");
                            MsgDetailDaoInfc.getInstance().updateMessage(getActivity(), message);
                            // Images and audio are uploaded again from their local paths; this
                            // image re-upload passes no rotation degree, unlike uploadPic. Any
                            // other type is sent with sendMessage(message, false).
                            if (message.getContentType().equals("IMG")) {
                                detailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getUuid());
                            } else if (message.getContentType().equals("SPE")) {
                                detailHandler.uploadAudio(message.getSpeJson().getSpeUrl(), message.getUuid());
                            } else {
                                sendMessage(message, false);
                            }
                        }
                    }
                });
        messageResendDialog.show();
    }

    /**
     * Copies the stored result of a finished send into the in-memory message with the same uuid,
     * then refreshes without jumping to the bottom.
     */
    @Override
    public void onEventMainThread(EventType.ET_MessageSendFinished msgSendFinished) {
        MsgDetail message = detailHandler.queryMessage(msgSendFinished.msgLocalId);
        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            MsgDetail msg = chatMsgs.get(i);
            // Messages with no uuid are skipped; only the first match is updated.
            if (!TextUtils.isEmpty(msg.getUuid()) && msg.getUuid().equals(msgSendFinished.msgLocalId)) {
                msg.valueOf(message);
                break;
            }
        }
        refreshUI(false, false);
    }


    /**
     * Handles the three chat-detail results: a history page is put at the front, a poll is added
     * at the end, and a full load is saved through insertMessage and may add a pending drug card.
     */
    public void onEventMainThread(ET_GroupChatList result) {
        if (result.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL_HISTORY) {
            loadFinish();
            //历史数据
            BN_GroupChatDetailBody p2pDetail = (BN_GroupChatDetailBody) result.httpResponse;
            // On history pages branchId is overwritten even when empty, whereas the poll branch
            // below keeps the old value when the response has none.
            branchId = p2pDetail.getChannelBranchId();

            convertMessageJson(p2pDetail.getDetails());
            // Older messages go to the front of chatMsgs. Selecting size−1 keeps the view on the
            // last of them: after 15 older messages it lands on index 14, just above what was
            // shown before.
            chatMsgs.addAll(0, insertSessionId(p2pDetail.getDetails()));
            refreshUI(false, false);
            xListView.setSelection(p2pDetail.getDetails().size() - 1); // 定位到新加载历史消息的最后一条
        } else if (result.taskId == ET_GroupChatList.TASKID_GET_DETAIL_UPDATE) {
            BN_GroupChatDetailBody p2pPoll = (BN_GroupChatDetailBody) result.httpResponse;
            String branchId = p2pPoll.getChannelBranchId();
            if (!TextUtils.isEmpty(branchId)) {
                this.branchId = branchId;
            }
            List<MsgDetail> msgList = p2pPoll.getDetails();
            // The support count is refreshed on every poll, even one with no new messages.
            tv_right.setText("客服" + "(" + p2pPoll.getExpertJoinerCounts() + ")");
            msgList = insertSessionId(msgList);
            // Empty polls change nothing else; new messages are converted, added to the end, saved
            // through insertMessage(…, false) and the view scrolls to show them.
            if (msgList.size() > 0) {
                convertMessageJson(msgList);
                chatMsgs.addAll(msgList);
                insertMessage(msgList, false);
                refreshUI(false, true);
            }
        } else if (result.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL) {
            loadFinish();
            BN_GroupChatDetailBody p2pDetail = (BN_GroupChatDetailBody) result.httpResponse;
            branchId = p2pDetail.getChannelBranchId();
            tv_right.setText("客服" + "(" + p2pDetail.getExpertJoinerCounts() + ")");
            // A session id of 0 or less leads to polling being stopped and started again, which
            // writes the current sessionId to the handler and the preference.
            if (sessionId <= 0) {
                stopPoll();
                startPoll();
            }
            // The full page is handed to insertMessage with true rather than added to chatMsgs
            // here.
            insertMessage(insertSessionId(p2pDetail.getDetails()), true);
            mRefreshLayout.setEnabled(true);

            // Runs once per drug entry: needInsertDrug is cleared first, and deleteNoSendDrug runs
            // before the new card is added.
            if (isFromDrug && needInsertDrug) {
                needInsertDrug = false;
                deleteNoSendDrug();
                BN_DrugNewJson drugJson = new BN_DrugNewJson();
                drugJson.setId(proId);
                drugJson.setName(drugName);
                drugJson.setSpec(drugSpec);
                drugJson.setImgUrl(drugImgUrl);
                // The card is built as a local, unsent product card: flagged not-sent, given
                // status "1", saved and shown, but not passed to sendMessage.
                drugJson.setNotSendMessage(true);
                drugJson.setBranchId(branchId);
                drugJson.setBranchProId(branchProId);
                MsgDetail message = createSendMessage("MPRO", drugJson);
                message.setSendStatus("1");
                MsgDetailDaoInfc.getInstance().save(getActivity(), message);
                chatMsgs.add(message);
                refreshUI(false, false);
            }
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // Only the full-load and history requests are handled here; both end the loading state and
        // show the server's error text.
        if (httpError.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL)  //获取聊天详情数据
        {
            loadFinish();
            ToastUtil.toast(getContext(), httpError.errorDescription);
        } else if (httpError.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL_HISTORY) //获取历史数据
        {
            loadFinish();
            ToastUtil.toast(getContext(), httpError.errorDescription);
        }
    }

    /**
     * Changes the given messages in place and returns the same list: each gets this sessionId and
     * the group-chat flag. An empty list comes back unchanged.
     */
    private List<MsgDetail> insertSessionId(List<MsgDetail> msgList) {
        for (MsgDetail item : msgList) {
            item.setSessionId(sessionId);
            item.setFromGroupChatDetail(true);
        }
        return msgList;
    }

    /**
     * Clears the old list, then replaces the field with the handler's full stored message list, so
     * chatMsgs points to a new list afterwards.
     */
    @Override
    protected void getLocalMessage() {
        if (chatMsgs != null) {
            chatMsgs.clear();
        }
        chatMsgs = detailHandler.queryAllMsg();
    }

    /**
     * Group messages get type "GC" and a sender name made of the stored nickname plus a role tag
     * chosen by login type: 1 (the default) gives 执业药师, 2 gives 营养师, and any other value gives
     * 普通客服. Example: nickname "nick" with type 2 becomes "nick（营养师）".
     */
    @Override
    protected MsgDetail createSendMessage(String msgType, Object obj) {
        MsgDetail msg = super.createSendMessage(msgType, obj);
        msg.setType("GC");
        String str = sharedPreferences.getString("SPECIAL_NICK_NAME", "");
        int loginType = sharedPreferences.getInt("SPECIAL_LOGIN_TYPE", 1);
        if (loginType == 1) {
            str = str + "（执业药师）";
        } else if (loginType == 2) {
            str = str + "（营养师）";
        } else {
            str = str + "（普通客服）";
        }
        msg.setJoinerName(str);
        msg.setJoinerAvatarUrl(headUrl);
        msg.setFromGroupChatDetail(true);
        return msg;
    }

    /**
     * Message lookups go through the group handler for this session.
     */
    @Override
    protected MsgDetail getMsgDetailByHandler(String msgId) {
        return detailHandler.queryMessage(msgId);
    }

    /**
     * The group adapter gets the same handler, so message lookups and actions inside the list use
     * it as well.
     */
    @Override
    protected void setMessageHandler() {
        ((AD_GroupChatDetail) chatAdapter).setMessageHandler(detailHandler);
    }

    /**
     * Audio uploads go to the handler under the message uuid, the same key the send-finished event
     * returns.
     */
    @Override
    protected void uploadAudio(String filePath, String uuid) {
        detailHandler.uploadAudio(filePath, uuid);
    }

}
