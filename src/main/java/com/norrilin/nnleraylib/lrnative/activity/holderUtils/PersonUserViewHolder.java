/*
 * Shows the users of a block as a vertical, non-scrolling list with a follow toggle on each row.
 * initData replaces the shared items and refreshes the adapter. The follow button sends the follow
 * action based on the user's current state. Only on success does it flip that state on the shared
 * UserBean and redraw the whole list, so the label follows what the action accepted. A tap
 * elsewhere on a row opens the user's page.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Users with avatar, name and a follow button; a tap opens the user's page.
 */
public class PersonUserViewHolder extends LeRayViewHolder {
    private final List<DisplayDatas> items = new ArrayList<>();
    private final BaseRecycleViewAdapter<DisplayDatas> mAdapter;

    public PersonUserViewHolder(View view) {
        super(view);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvVerticalNoScroll(rvItems, mContext);
        mAdapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.search_user_item, items) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                final UserBean user = datas.getUser();
                // Entries without a user are left unbound.
                if (user == null) return;
                ((LRImageView) holder.getView(R.id.ivSearchUserIcon)).loadRoundImageWithDefault(user.getHeadImageUrl(), R.drawable.user_icon);
                holder.setText(R.id.tvSearchUserName, user.getNickName());
                final LRTextView tvAttent = holder.getView(R.id.ivSearchUserAttent);
                // A flag of 1 means followed; any other value shows the follow prompt.
                tvAttent.setText(user.getIsFlow() == 1 ? "已关注" : "+ 关注");
                tvAttent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time rather than bind time, so a second tap after a
                        // successful follow sends a cancel.
                        final boolean isCancel = user.getIsFlow() == 1;
                        // The request carries the user id, 201 and an empty extra; isCancel asks
                        // for an unfollow when the user is already followed.
                        OperationManagementTools.userFarouriteAction(mContext, user.getUserId(), 201, isCancel, "", new ActionCallBack() {
                            @Override
                            public void onSuccess(String msg) {
                                // On success the flag becomes 2 after a cancel or 1 after a
                                // follow, and the redraw swaps the label between "+ 关注" and "已关注";
                                // a failure changes nothing.
                                user.setIsFlow(isCancel ? 2 : 1);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(String error) {
                            }
                        });
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                UserBean user = items.get(postion).getUser();
                // Rows without a user do nothing on tap.
                if (user != null) PersonalActivity.lauch(mContext, user.getUserId());
            }
        });
        rvItems.setAdapter(mAdapter);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data, int inType, String searchName) {
        // Replaced on every call, so a recycled row never keeps users from an earlier block.
        items.clear();
        if (data.getDisplayDatas() != null) items.addAll(data.getDisplayDatas());
        mAdapter.notifyDataSetChanged();
    }
}
