package com.norrilin.nnleraylib.utlis;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.index.SearchResultBean;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.user.ReportBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchBBListMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchCircleMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchNewsMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchPlayerMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchTeamMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.ArrayList;
import java.util.List;
import org.xutils.common.Callback;

/**
 * Popup and adapter builders for the index screens.
 */
public class IndexLayoutCreaterManager {

    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    //获取搜索展示布局的adapter
    public BaseRecycleViewAdapter getSearchResultAdapter(final BaseActivity baseActivity, List<SearchResultBean.GroupDataBean> mList) {
        BaseRecycleViewAdapter<SearchResultBean.GroupDataBean> adapter = new BaseRecycleViewAdapter<SearchResultBean.GroupDataBean>(baseActivity, R.layout.search_typelayout, mList, true) {

            @Override
            public void convert(BaseViewHolder viewHolder, final SearchResultBean.GroupDataBean searchBean) {
                //点击显示更多
                RelativeLayout rlSearchMoreLayout = (RelativeLayout) viewHolder.getView(R.id.rlSearchMoreLayout);
                rlSearchMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String key = searchBean.getGroupKey();
                        switch (key) {
                            case "newslist":
                                SearchNewsMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "bbslist":
                                SearchBBListMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "circlelist":
                                SearchCircleMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "userlist":
                                SearchPlayerMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "teamplayer":
                                SearchTeamMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                        }
                    }
                });

                //控制theme的显示与隐藏
                LinearLayout llTheme = (LinearLayout) viewHolder.getView(R.id.llSearchMainLayout);
                //theme标题
                final LRTextView tvThemeTitle = (LRTextView) viewHolder.getView(R.id.tvSearchTitle);
                //控制字体大小
                MethodBean.setTextViewSize_26(tvThemeTitle);
                tvThemeTitle.setText(searchBean.getGoupName());
                llTheme.setVisibility(View.VISIBLE);

                //item
                RecyclerView rvSearchItem = (RecyclerView) viewHolder.getView(R.id.rvSearchItem);
                MethodBean.setRvVerticalNoScroll(rvSearchItem, mContext);
                // The special column group has no "more" page. Its list also gets a negative top
                // margin of DP_8, which pulls it up toward the title.
                if (searchBean.getGroupKey().equals("specialColumn")) {
                    //专栏没有更多
                    rlSearchMoreLayout.setVisibility(View.GONE);
                    //divider
                    MethodBean.setViewMarginWithLinear(false, rvSearchItem,  0, 0, 0, -style_2.DP_8, 0, 0);
                }

                // A new inner adapter is built on each bind, so nested list state follows the
                // group now bound to this row. It is created with type 2 and no tab bean, then
                // marked as not index and tagged with the current search filter.
                HeadlinesAdapter adapter = new HeadlinesAdapter(mContext, searchBean.getList(), rvSearchItem, 2, null, true);
                adapter.setIsIndex(false);
                //设置是搜索结果筛选
                adapter.setCurrentSearch(mCurrent);
                rvSearchItem.setAdapter(adapter);
            }
        };

        return adapter;
    }

    //获取头部信息管理的adapter
    public HeadlinesAdapter getIndexNotGroupAdapter(Context context, List<IndexDataBean.DisplaytypeBean> mList, RecyclerView recyclerView, IndexTabsBean.DataBean dataBean, boolean isIndex, int type) {
        return new HeadlinesAdapter(context, mList, recyclerView, type, dataBean, isIndex);
    }

    //获取鱼塘圈的content的adapter
    public RecyclerView.Adapter getFishCircleContentAdapter(Context context, List<IndexDataBean.DisplaytypeBean> mList) {
        return new FishDynamicAdapter(context, mList);
    }

    /**
     * Builds the report popup. When the user is not logged in, it opens the account screen instead
     * and no popup is shown.
     */
    public static void showPopupWindow(final Context context, View mParentView, final int type, final String contentId, final String publishTime, final String commentId, final String userId, final onPPviewDissmissListener listener) {
        boolean isLogin = UserDataManager.isLogin();
        if (!isLogin) {
            AccountActivity.lauch(context);
            return;
        }

        final List<String> content = new ArrayList<>();

        // The order of these labels is the reason code that gets sent: the tapped position plus
        // one. Here that is 1 for ads through 4 for other, so reordering or inserting entries
        // changes what the server receives.
        content.add("广告、推销");
        content.add("色情");
        content.add("不友善");
        content.add("其他");

        View popView = View.inflate(context, R.layout.layout_custompop, null);
        final CustomPopupWindow popupWindow = new CustomPopupWindow(popView, -1, -1, true);
        //控制不显示title
        popupWindow.getView(R.id.tvPopupTitle).setVisibility(View.GONE);
        popupWindow.getView(R.id.tvFirstDevider).setVisibility(View.GONE);

        //设置动画样式
        popupWindow.setAnimationStyle(R.style.popmenu_bottomup);
        BaseRecycleViewAdapter<String> adapter = new BaseRecycleViewAdapter<String>(context, R.layout.item_custompopup, content) {
            @Override
            public void convert(BaseViewHolder viewHolder, String s) {
                // The last row is checked before the first, so in a one-item list that row gets
                // the bottom-rounded background. With the four rows here, row 0 is rounded on top,
                // row 3 on the bottom, and rows 1 and 2 keep the layout default.
                if (viewHolder.getAdapterPosition() == content.size() - 1) {
                    viewHolder.getView(R.id.tvDividerLine).setVisibility(View.GONE);
                    viewHolder.getView(R.id.llPopupItem).setBackgroundResource(R.drawable.bg_white_bottom_radius);
                } else if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.getView(R.id.llPopupItem).setBackgroundResource(R.drawable.bg_white_up_radius);
                }
                viewHolder.setText(R.id.tvPopupContent, s);
            }
        };
        RecyclerView rvPopupContent = (RecyclerView) popupWindow.getView(R.id.rvPopupContent);
        MethodBean.setRvNoExceptionVertical(rvPopupContent, context);
        rvPopupContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The duplicate check only runs for types 2, 3 and 5, and only when their ids are
                // non-empty. Any other type, or missing ids, skips it. If the check answers true,
                // nothing is sent. Any exception from the check is swallowed, and the report is
                // sent anyway.
                try {
                    switch (type) {
                        case 2:
                            // Type 2 needs content, comment and user ids.
                            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(userId)) {
                                boolean reportMethond = reportMethond(type, contentId, commentId, userId);
                                if (reportMethond) {
                                    Toast.makeText(context, "已举报过！", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    return;
                                }
                            }
                            break;
                        case 3:
                            // Type 3 needs only the user id.
                            if (!TextUtils.isEmpty(userId)) {
                                boolean reportMethond = reportMethond(type, contentId, commentId, userId);
                                if (reportMethond) {
                                    Toast.makeText(context, "已举报过！", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    return;
                                }
                            }
                            break;
                        case 5:
                            // Type 5 uses the overload without a comment id.
                            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(userId)) {
                                boolean reportMethond = reportMethond(type, contentId, userId);
                                if (reportMethond) {
                                    Toast.makeText(context, "已举报过！", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    return;
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                }

                // The reason is sent 1-based, with a fixed placeholder as the extra text.
                NetWorkFactory_2.AddReport(context, type, position + 1, "暂无", commentId, contentId, publishTime, userId, new RequestService.ObjectCallBack<BaseBean>() {
                    @Override
                    public void onWin(BaseBean<BaseBean> result) {
                        // Only a 200 code stores a local ReportBean, built from the same ids and
                        // type that the duplicate check is given. Other codes show the server
                        // message and store nothing.
                        if (result != null && result.getCode() == 200) {
                            ReportBean reportBean = new ReportBean();
                            reportBean.setContentId(contentId);
                            reportBean.setCommentId(commentId);
                            reportBean.setUserId(userId);
                            reportBean.setType(type);
                            reportBean.save();
                            Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                        } else if (result != null) {
                            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        // The listener fires on every response, including a null result and a
                        // failed request, but never on cancel.
                        if (listener != null)
                            listener.onDissmiss();
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        if (listener != null)
                            listener.onDissmiss();
                    }

                    @Override
                    public void onCancel(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public boolean onObjectCache(BaseBean<BaseBean> baseBaseBean) {
                        return false;
                    }
                });
                // The popup closes right after the request is sent, before any reply, so the
                // callbacks run with the popup already gone.
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutSideDismiss(R.id.llMainLayout);
        popupWindow.setClickDismiss(R.id.tvPopupCancel);
        popupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the match filter popup. The check flags are changed directly on the beans in mList,
     * and that same list is handed to the listener on confirm.
     */
    public static void showFilterMatchPopupWindow(final Context mContext, final List<FilterMatchBean> mList, int selectIndex, View mParentView, final onFilterMatchPopDissmissListener listener) {
        View poppupview = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_match_pop, null, false);
        final CustomPopupWindow popupWindow = new CustomPopupWindow(poppupview, -1, -1, true);
        popupWindow.setAnimationStyle(R.style.popmenu_bottomup);

        MethodBean.setMargin(poppupview.findViewById(R.id.layoutHead), 0, style_2.DP_5, 0, 0);
        MethodBean.setTextViewSize_36((TextView) poppupview.findViewById(R.id.tvTitle));

        RelativeLayout ui_RlNull = (RelativeLayout) poppupview.findViewById(R.id.ui_RlNull);
        // An empty or null list shows the empty-state view, while the buttons still stay on
        // screen.
        if (mList == null || mList.size() == 0) {
            ui_RlNull.setVisibility(View.VISIBLE);
        } else {
            ui_RlNull.setVisibility(View.GONE);
        }
        //初始化第一个pop
        final BaseRecycleViewAdapter firstAdapter = new BaseRecycleViewAdapter<FilterMatchBean>(mContext, R.layout.item_filter_match_pop, mList) {
            @Override
            public void convert(BaseViewHolder viewHolder, FilterMatchBean bean) {
                //封装相关数据

                LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.layout);
                layout.setPadding(style_2.DP_6, 0, style_2.DP_8, 0);
                //分割线
                if (viewHolder.getAdapterPosition() == 0) {
                    MethodBean.setViewMarginWithRelative(true, layout, 0, style_2.DP_27, style_2.DP_15, style_2.DP_14, style_2.DP_15, 0);
                } else {
                    MethodBean.setViewMarginWithRelative(true, layout, 0, style_2.DP_27, style_2.DP_15, style_2.DP_7, style_2.DP_15, 0);
                }

                CheckBox cb = (CheckBox) viewHolder.getView(R.id.cb);
                MethodBean.setTextViewSize_24(cb);
                cb.setChecked(bean.isCheck());
                // The leading spaces put a gap between the box and the title text.
                cb.setText("  " + bean.getTitle());


                LRTextView tvRight = (LRTextView) viewHolder.getView(R.id.tvRight);
                MethodBean.setTextViewSize_22(tvRight);
                // Shows "live/total". For example, 3 live of 10 gives "3/10", and only the first
                // character, "3", is coloured, since the span covers the length of the live
                // count's text. getMatchList must not be null.
                String rightNum = bean.getOnLiveCount() + "/" + bean.getMatchList().size();
                Spannable span = new SpannableString(rightNum);
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff4441)), 0, ("" + bean.getOnLiveCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRight.setText(span);
            }
        };
        //first
        RecyclerView rvSocreSelect = (RecyclerView) popupWindow.getView(R.id.rvSocreSelect);
        MethodBean.setRvNoExceptionVertical(rvSocreSelect, mContext);
        rvSocreSelect.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the tapped row is rebound, because the change is made on that row's bean.
                mList.get(position).setCheck(!mList.get(position).isCheck());
                firstAdapter.notifyItemChanged(position);
            }
        });

        //返回按钮
        ImageView ivBack = (ImageView) poppupview.findViewById(R.id.ivBack);
        MethodBean.setViewMarginWithRelative(true, ivBack, style_2.DP_20, style_2.DP_28, style_2.DP_8, 0, style_2.DP_9, 0);
        ivBack.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5, style_2.DP_5);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //控制三个按钮
        //全选
        poppupview.findViewById(R.id.tvBtnAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on an empty list. Otherwise every row is checked.
                if (mList == null || mList.size() == 0) {
                    return;
                }
                for (FilterMatchBean bean : mList) {
                    bean.setCheck(true);
                }
                firstAdapter.notifyDataSetChanged();
            }
        });

        //反选
        poppupview.findViewById(R.id.tvBtnFx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList == null || mList.size() == 0) {
                    return;
                }
                // Each row's flag is flipped, so checked rows become unchecked and the reverse.
                for (FilterMatchBean bean : mList) {
                    bean.setCheck(!bean.isCheck());
                }
                firstAdapter.notifyDataSetChanged();
            }
        });

        //确定
        poppupview.findViewById(R.id.tvBtnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, this only shows a notice and the popup stays open.
                if (mList == null || mList.size() <= 0) {
                    Toast.makeText(mContext, "没有可筛选数据哦", Toast.LENGTH_LONG).show();
                    return;
                }
                // The popup is closed only when a listener exists. Without one, confirm leaves it
                // showing.
                if (listener != null) {
                    listener.onDissmiss(mList);
                    popupWindow.dismiss();
                }
            }
        });

        // Outside touches do not close this popup, so back and confirm are the only ways out.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    public interface onPPviewDissmissListener {
        void onDissmiss();
    }

    public interface onFilterMatchPopDissmissListener {
        void onDissmiss(List<FilterMatchBean> mList);
    }
}
