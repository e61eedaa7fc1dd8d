/*
 * Renders a list of groups, one row per group, where each row holds a title and a nested list of
 * that group's users. The outer adapter keeps the group list and the listener it was given. On
 * each bind it builds an inner adapter through CircleLayoutCreaterManager and passes the same
 * listener down, so a tap on a user in any group reaches it. The holder sets up the inner list
 * view once, when the row is created.
 */
package com.norrilin.nnleraylib.lrnative.activity.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.AiteListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.AiteListActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;

import java.util.List;

/**
 * The groups of users that can be @-mentioned: each group's title over its users; a tap on a user
 * goes to the listener.
 */
public class AiteListAdapter extends RecyclerView.Adapter<AiteListAdapter.GroupHolder> {
    private final BaseActivity mActivity;
    /**
     * Kept by reference, not copied, so whoever changes the list must notify this adapter for
     * getItemCount to match.
     */
    private final List<AiteListBean> mGroups;
    private final AiteListActivity.clickAiteItemListener mListener;

    public AiteListAdapter(BaseActivity activity, List<AiteListBean> groups, AiteListActivity.clickAiteItemListener listener) {
        mActivity = activity;
        mGroups = groups;
        mListener = listener;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_aite_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        AiteListBean group = mGroups.get(position);
        holder.tvTitle.setText(group.getTitle());
        // A new inner adapter is made on every bind, so a recycled row never keeps the users of
        // the group it showed before.
        holder.rvUsers.setAdapter(CircleLayoutCreaterManager.getAiteItemAdapter(mActivity, group.getList(), mListener));
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final RecyclerView rvUsers;

        GroupHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvGroupTitle);
            rvUsers = view.findViewById(R.id.rvGroup);
            // Set up once per holder rather than per bind, since the same inner list view is
            // reused across groups.
            MethodBean.setRvVerticalNoScroll(rvUsers, view.getContext());
        }
    }
}
