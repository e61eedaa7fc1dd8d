package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.SysMsgActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

public class MyNewsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvNotice;

    public static void lauch(Context context) {
        Intent intent = new Intent(context, MyNewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        initView();
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.setTitle("消息");
        titleBar.autoSize();

        //顶部布局
        MethodBean.setLayoutSize(findViewById(R.id.ll_top), 0, style_2.DP_82);
        findViewById(R.id.ll_top).setPadding(style_2.DP_15, 0, style_2.DP_15, 0);

        findViewById(R.id.ll_fans).setPadding(0, style_2.DP_13, 0, style_2.DP_13);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.iv_fans), style_2.DP_30, style_2.DP_30);
        MethodBean.setTextViewSize_26((TextView) findViewById(R.id.tv_fans));

        findViewById(R.id.ll_pinglun).setPadding(0, style_2.DP_13, 0, style_2.DP_13);
        findViewById(R.id.ll_pinglun).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.iv_pinglun), style_2.DP_30, style_2.DP_30);
        MethodBean.setTextViewSize_26((TextView) findViewById(R.id.tv_pinglun));

        findViewById(R.id.ll_like).setPadding(0, style_2.DP_13, 0, style_2.DP_13);
        findViewById(R.id.ll_like).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.iv_like), style_2.DP_30, style_2.DP_30);
        MethodBean.setTextViewSize_26((TextView) findViewById(R.id.tv_like));

        findViewById(R.id.ll_at).setPadding(0, style_2.DP_13, 0, style_2.DP_13);
        findViewById(R.id.ll_at).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.iv_at), style_2.DP_30, style_2.DP_30);
        MethodBean.setTextViewSize_26((TextView) findViewById(R.id.tv_at));


        rvNotice = (RecyclerView) findViewById(R.id.rv_notice);
        MethodBean.setLayoutMargin(rvNotice, 0, style_2.DP_7, 0, 0);
        rvNotice.setPadding(0, style_2.DP_10, 0, style_2.DP_20);
        MethodBean.setRvVerticalNoScroll(rvNotice, mContext);
        MyNoticeBean sysBean = new MyNoticeBean();
        sysBean.setDisplayType(1);
        sysBean.setId("0");
        sysBean.setTitle("系统通知");
        sysBean.setDesc("暂未有新消息哦~");
        msgList.add(sysBean);

        MyNoticeBean offbean = new MyNoticeBean();
        offbean.setDisplayType(3);
        offbean.setId("2");
        offbean.setTitle("官方公告");
        offbean.setDesc("暂未有新消息哦~");
        msgList.add(offbean);

        adapter = new BaseRecycleViewAdapter<MyNoticeBean>(mContext, R.layout.item_sysmsg, msgList) {
            @Override
            public void onBindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
                if (payloads.isEmpty() || payloads.get(0) == null) {
                    super.onBindViewHolder(viewHolder, position, payloads);
                } else {
                    Object cmd = payloads.get(0);
                    if (cmd instanceof Integer) {
                        int type = ((Integer) cmd).intValue();
                        if (type == ADAPTER_MSG_RED) {
                            if (mDataList != null && position < mDataList.size()) {
                                mDataList.get(position).setNoReadCount("");
                            }
                            setUnreadCount((TextView) viewHolder.getView(R.id.tv_count), "");
                        }
                    }
                }
            }

            @Override
            public void convert(BaseViewHolder holder, MyNoticeBean bean) {
                View ll_content = holder.getView(R.id.ll_content);
                MethodBean.setLayoutSize(ll_content, 0, style_2.DP_64);
                ll_content.setPadding(style_2.DP_14, style_2.DP_12, style_2.DP_14, style_2.DP_12);

                ImageView image = (ImageView) holder.getView(R.id.image);
                MethodBean.setLayoutSize(image, style_2.DP_40, style_2.DP_40);

                MethodBean.setLayoutMargin(holder.getView(R.id.ll_right), style_2.DP_10, 0, 0, 0);

                LRTextView tv_count = (LRTextView) holder.getView(R.id.tv_count);
                MethodBean.setTextViewSize_22(tv_count);

                LRTextView tv_type = (LRTextView) holder.getView(R.id.tv_type);
                MethodBean.setTextViewSize_30(tv_type);

                LRTextView tv_time = (LRTextView) holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_24(tv_time);

                LRTextView tv_msg = (LRTextView) holder.getView(R.id.tv_msg);
                MethodBean.setTextViewSize_24(tv_msg);


                if (bean.getDisplayType() == 1) {
                    image.setImageResource(R.drawable.message_system);
                } else if (bean.getDisplayType() == 3) {
                    image.setImageResource(R.drawable.message_official);
                } else {
                    image.setImageResource(R.drawable.user_icon);
                }
                setUnreadCount(tv_count, bean.getNoReadCount());
                tv_type.setText(bean.getTitle());
                tv_msg.setText(bean.getDesc());

                if (!TextUtils.isEmpty(bean.getTime())) {
                    tv_time.setText(bean.getTime());
                }
            }


            private void setUnreadCount(TextView tv_count, String noreadCount) {
                if (TextUtils.isEmpty(noreadCount) || noreadCount.equals("0")) {
                    tv_count.setVisibility(View.GONE);
                    noreadCount = "";
                } else {
                    tv_count.setVisibility(View.VISIBLE);
                    if (noreadCount.length() == 1) {
                        tv_count.setPadding(style_2.DP_5, 0, style_2.DP_5, 0);
                    } else if (noreadCount.length() == 2) {
                        tv_count.setPadding(style_2.DP_4, 0, style_2.DP_4, 0);
                    } else {
                        tv_count.setPadding(style_2.DP_3, 0, style_2.DP_3, 0);
                        noreadCount = "99+";
                    }
                }
                tv_count.setText(noreadCount);
            }
        };
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0 || position >= msgList.size()) {
                    return;
                }
                updatePosition = position;
                MyNoticeBean bean = msgList.get(position);
                bean.setNoReadCount("0");
                adapter.notifyItemChanged(position);
                SysMsgActivity.lauch(mContext, bean);
            }
        });
        rvNotice.setAdapter(adapter);
    }

    private static final int ADAPTER_MSG_RED = -100;
    public static final int NEWS = 0;
    public static final int NATICE = 1;
    private List<MyNoticeBean> msgList = new ArrayList<>();
    private BaseRecycleViewAdapter<MyNoticeBean> adapter;
    private int updatePosition = -1;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //粉丝
            case R.id.ll_fans:
                MyFansActivity.launch(mContext);
                break;
            //评论
            case R.id.ll_pinglun:
                LikeComAtMeActivity.launch(mContext, 0);
                break;
            //赞
            case R.id.ll_like:
                LikeComAtMeActivity.launch(mContext, 1);
                break;
            //@我的
            case R.id.ll_at:
                LikeComAtMeActivity.launch(mContext, 2);
                break;

        }
    }

    private void getList() {
        NetWorkFactory_2.getMyNewList(mContext, NEWS, 1, new RequestService.ListCallBack<MyNoticeBean>() {
            @Override
            public void onWin(BaseListBean<MyNoticeBean> objectBaseListBean) {
                boolean hasData = objectBaseListBean != null && objectBaseListBean.getData() != null && objectBaseListBean.getData().size() > 0;
                closeRefresh();
                if (hasData) {
                    List<MyNoticeBean> dataList = objectBaseListBean.getData();
                    for (MyNoticeBean newdata : dataList) {
                        for (MyNoticeBean ld : msgList) {
                            if (newdata.getDisplayType() == (ld.getDisplayType())) {
                                ld.setDesc(newdata.getDesc());
                                ld.setNoReadCount(newdata.getNoReadCount());
                                ld.setId(newdata.getId());
                                ld.setTime(newdata.getTime());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<MyNoticeBean> objectBaseListBean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }
        });

    }
}
