/*
 * RecyclerView adapter that binds DisplayDatas posts into post_item rows showing title, time,
 * source name and reply count. Each bind goes through ViewHolder.initDatas, which also sets the
 * click listeners: a row click goes to the listener given by setOnItemClickListener, and a tap on
 * the source name opens TeamCircleActivity for that post's circle. When inType is
 * IndexLayoutCreaterManager.IN_SEARCH, a title that contains searchTitle is shown as HTML built by
 * MethodBean.getSearchHtml.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 帖子列表的adapter
 */

public class CircleHotsPostAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored directly and getItemCount reads its size on each call, so
     * whoever changes the list must also notify the adapter.
     */
    private List<DisplayDatas> mList;
    private Context mContext;
    private int inType;
    private String searchTitle;//所要搜索的title
    public CircleHotsPostAdapter(List<DisplayDatas> mList, Context mContext,int inType,String title) {
        this.mList=mList;
        this.mContext=mContext;
        this.inType=inType;
        this.searchTitle=title;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the row root in the XML are not
        // applied.
        View view = View.inflate(mContext, R.layout.post_item, null);

        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHold = (ViewHolder) holder;

        // The guard skips binding when the list is null or empty; getItemCount already returns 0
        // in both cases.
        if (null != mList && mList.size() != 0) {
            viewHold.initDatas(mList.get(position));
        }
    }

    /**
     * Text sizes and the review icon are set once per holder in the constructor, not on each bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private LRTextView title;//标题
        private LRTextView time;//发布时间
        private LRTextView sendName;//体育圈子
        private LRTextView replies;//回复量
        private ImageView ivReView;//回复
        private LRTextView lines;
        public ViewHolder(View itemView) {
            super(itemView);
            title = (LRTextView) itemView
                    .findViewById(R.id.post_title);
            MethodBean.setTextViewSize_28(title);
            lines= (LRTextView) itemView.findViewById(R.id.lines);
            time = (LRTextView) itemView.findViewById(R.id.post_time);
            MethodBean.setTextViewSize_18(time);
            sendName = (LRTextView) itemView.findViewById(R.id.post_name);
            MethodBean.setTextViewSize_18(sendName);
            replies = (LRTextView) itemView
                    .findViewById(R.id.post_replies);
            MethodBean.setTextViewSize_18(replies);
            ivReView = (ImageView) itemView
                    .findViewById(R.id.post_review);
            MethodBean.setItemReView(ivReView,0);
        }

        public void initDatas(final DisplayDatas datas) {
            // Listeners are replaced on every bind and read getAdapterPosition at click time, so
            // they follow the row's current position rather than its position at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
            // Looks the post up again by position at click time instead of using the bound datas.
            sendName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamCircleActivity.lauch(mContext,mList.get(getAdapterPosition()).getCircle());
                }
            });
            // Only the row at the last position hides its divider line, e.g. position 4 when there
            // are 5 posts.
            if((mList.size()-1)==getAdapterPosition()){//最后一条分组线隐藏
                lines.setVisibility(View.GONE);
            }
            // Highlighting needs all three conditions: search mode, a non-empty searchTitle and a
            // case-insensitive match, e.g. title "Hot Topic" with search "topic". getTitle() must
            // not be null in search mode. Any other case shows the plain title.
            if(inType==IndexLayoutCreaterManager.IN_SEARCH&&!TextUtils.isEmpty(searchTitle)
                    &&datas.getTitle().toLowerCase().contains(searchTitle.toLowerCase())){//如果是搜索
                String  htmlStr= MethodBean.getSearchHtml(datas.getTitle(),searchTitle);
                title.setText(Html.fromHtml(htmlStr));
            }else{//非搜索
                title.setText(datas.getTitle());
            }

            // getComments() must not be null. A value of "0" clears the replies text.
            if(!datas.getComments().equals("0")){//回复量
                replies.setText(datas.getComments());
            }else{
                replies.setText("");
            }

            sendName.setText(datas.getSrcName());
            time.setText(datas.getPubTimeStr());

        }
    }
    // 按钮点击事件需要的方法
    private MyItemClickListener itemClickListener = null;

    /**
     * Until this is called the listener is null and row clicks do nothing; taps on the source name
     * still work.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.itemClickListener = myItemClickListener;
    }
    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }
}
