/*
 * Lists recommended columns, one per DisplayDatas whose getUser holds the column owner. Each row
 * shows a head image, the nickname passed through MethodBean.searchSeting with the search title,
 * an introduction with a fallback text, and a subscribe button. Tapping the button calls
 * OperationManagementTools.userFarouriteAction; on success it flips the held user's isFlow between
 * 1 and 2 and rebinds the whole list. Tapping the row opens the column detail screen for that user
 * id. Each holder keeps the UserBean from its latest bind, and the button handler reads and
 * changes it.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeyuViewHolder;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 推荐专栏
 */

public class IndexMoreSpecialListUpAdapter extends RecyclerView.Adapter {
    private List<DisplayDatas> dataList;
    private Context mContext;
    private int inType;
    private String searchTitle;
    /**
     * inType and searchTitle are only used when the nickname is bound, as inputs to
     * MethodBean.searchSeting.
     */
    public IndexMoreSpecialListUpAdapter(Context mContext, List<DisplayDatas> dataList,int inType,String searchTitle) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.inType = inType;
        this.searchTitle = searchTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.column_item, parent, false);
        return new IndexMoreSpecialListUpViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexMoreSpecialListUpViewHolder realHolder = (IndexMoreSpecialListUpViewHolder) holder;
        // Rows whose user is null are not bound, so the holder keeps whatever it showed before,
        // but its held user is cleared.
        if (dataList.get(position).getUser() == null) {
            realHolder.userBean = null;
            return;
        }
        realHolder.setDataBean(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind happens for it.
        return dataList == null ? 0 : dataList.size();
    }

    public class IndexMoreSpecialListUpViewHolder extends LeyuViewHolder implements View.OnClickListener {
        private LinearLayout llMain;
        private LRImageView ivColumnIcon;
        private LRTextView tvTitle;
        private LRTextView tvContent;
        private LRTextView ivAttent;
        private UserBean userBean; //用户信息

        /**
         * Both the row and the button route to this holder's onClick, which tells them apart by
         * view id.
         */
        public IndexMoreSpecialListUpViewHolder(View itemView, Context mContext) {
            super(itemView, mContext);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            llMain.setOnClickListener(this);
            ivColumnIcon = (LRImageView) itemView.findViewById(R.id.ivColumnIcon);
            tvTitle = (LRTextView) itemView.findViewById(R.id.tvTitle);
            tvContent = (LRTextView) itemView.findViewById(R.id.tvContent);
            ivAttent = (LRTextView) itemView.findViewById(R.id.ivAttent);
            MethodBean.setTextViewSize_24(ivAttent);
            ivAttent.setOnClickListener(this);
        }

        public void setDataBean(DisplayDatas data) {
            // The held user is replaced on every bind, so the button acts on the user of the row
            // currently shown.
            userBean = data.getUser();


            LRImgLoadUtil.loadByDisplayType(ivColumnIcon,userBean.getHeadImageUrl(), 47);
            String nickname = MethodBean.searchSeting(userBean.getNickname(),inType,searchTitle);
            tvTitle.setText(nickname);
            String introduce = userBean.getIntroduce();
            // A null or empty introduction is replaced by a fixed placeholder sentence.
            if (TextUtils.isEmpty(userBean.getIntroduce())) {
                introduce = "该专栏暂无相关介绍";
            }
            tvContent.setText(introduce);
            // isFlow 1 marks the column as followed: the button loses its text and shows the
            // subscribed drawable. Any other value shows the "+ 订阅" prompt on a coloured shape.
            if (userBean.getIsFlow()==1) {
                ivAttent.setText("");
                ivAttent.setBackgroundResource(R.drawable.subscription);
            } else {
                ivAttent.setText("+ 订阅");
                ivAttent.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivAttent) {
                // Rows bound without a user cleared this field, so their button does nothing.
                if (userBean == null) return;
                // The request gets the user id, a fixed 11, and whether the column is currently
                // followed; for example, isFlow 1 passes true.
                OperationManagementTools.userFarouriteAction(mContext, userBean.getUserId(), 11, userBean.getIsFlow()==1,"", new ActionCallBack() {
                    @Override
                    public void onSuccess(String resultStr) {
                        // Toggle example: isFlow 1 becomes 2, so the button returns to "+ 订阅"; 0
                        // or 2 becomes 1, so it shows subscribed.
                        if (userBean.getIsFlow() == 1) {
                            userBean.setIsFlow(2);
                        } else {
                            userBean.setIsFlow(1);
                        }

                        // Every row is rebound, so this button is redrawn from the updated isFlow
                        // before the result text is shown.
                        notifyDataSetChanged();
                        Toast.makeText(mContext, resultStr, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(String errorResultStr) {
                        // On failure isFlow is left unchanged and only the error text is shown.
                        Toast.makeText(mContext, errorResultStr, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (v.getId() == R.id.llMain) {
                // The row looks up its item in dataList by current adapter position, not through
                // the held userBean. It does nothing when that item has no user or an empty user
                // id.
                if (dataList.get(getAdapterPosition()).getUser() == null || TextUtils.isEmpty(dataList.get(getAdapterPosition()).getUser().getUserId())) {
                    return;
                }
                OperationManagementTools.skipColumnDetailAcitvity(mContext, dataList.get(getAdapterPosition()).getUser().getUserId());

            }
        }
    }


}
