/*
 * Lists related circles, each row with an icon, a name and a follow toggle. Tapping the toggle
 * sends a follow or unfollow request through OperationManagementTools. On success it flips the
 * bean's attention flag, broadcasts the change and redraws the list; on failure it shows the
 * message in a toast. Tapping the row opens the team screen, but only when the circle has an id.
 * Each bind sets the holder's dataBean, and the click listeners read it when tapped.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 相关圈子
 **/
public class TheCircleAdapter extends RecyclerView.Adapter<TheCircleAdapter.TheCircleViewHolder> {
	private List<LiveDetailDataBean.LeagueMatchListBean> mList;
	private Context mContext;
	private StyleNumbers style = StyleNumbers.getInstance();
	
	public TheCircleAdapter(Context context, List<LiveDetailDataBean.LeagueMatchListBean> list){
		this.mContext = context;
		this.mList = list;
	}
	
	@Override
	public TheCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so the root layout params from the XML are not applied.
		View inflate = View.inflate(mContext, R.layout.item_livedetail_aboutcircle, null);
		return new TheCircleViewHolder(inflate);
	}
	
	@Override
	public void onBindViewHolder(TheCircleViewHolder holder, int position) {
		if(holder == null){
			return;
		}
		// Must be set before initData, which reads it. The click listeners created in the
		// constructor also read it.
		holder.dataBean = mList.get(position);
		holder.initData();
	}
	
	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	class TheCircleViewHolder extends RecyclerView.ViewHolder{
		public  LiveDetailDataBean.LeagueMatchListBean dataBean;
		private final RelativeLayout mLayout;
		private final LRImageView teamIcon;
		private final LRTextView circleName;
		private final LRTextView ivAttent;
		
		
		public TheCircleViewHolder(View itemView) {
			super(itemView);
			mLayout = itemView.findViewById(R.id.correlationCircleLayout);
			teamIcon = itemView.findViewById(R.id.correlationIcon);
			circleName = itemView.findViewById(R.id.correlationCircleName);
			MethodBean.setTextViewSize_24(circleName);
			ivAttent = itemView.findViewById(R.id.correlationAttent);
			MethodBean.setTextViewSize_24(ivAttent);

			ivAttent.setOnClickListener(new View.OnClickListener() {
				private boolean isCancel;

				@Override
				public void onClick(View v) {
					// The direction comes from the current flag: a followed circle (1) is
					// unfollowed, and any other value is followed.
					isCancel = dataBean.getIsAttention() == 1;
					// The bean and direction are captured now. The callback then updates the
					// circle that was tapped, even if the holder is rebound to another row before
					// the request answers.
					final LiveDetailDataBean.LeagueMatchListBean clickedBean = dataBean;
					final boolean clickedCancel = isCancel;
					OperationManagementTools.userFarouriteAction(mContext, clickedBean.getCircleId(), 202, clickedCancel, "", new ActionCallBack() {
						@Override
						public void onSuccess(String successStr) {
							if(clickedCancel){
								BroadCastUtils.sendAttentCircleDel(mContext);
								clickedBean.setIsAttention(0);
							}else{
								BroadCastUtils.sendAttentCircleAdd(mContext);
								clickedBean.setIsAttention(1);
							}
							// A full refresh, since the tapped bean may no longer be shown by this
							// holder.
							notifyDataSetChanged();
						}

						@Override
						public void onFailed(String failedStr) {
							Toast.makeText(mContext, failedStr, Toast.LENGTH_SHORT).show();
						}
					});
				}
			});

			mLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rows with an empty or null circle id do nothing on tap.
					if(!TextUtils.isEmpty(dataBean.getCircleId())){
						OperationManagementTools.skipTeamActivity(mContext, dataBean);
					}

				}
			});
		}
		
		public void initData(){
			// Text and background are both reset on every bind, because a holder is reused for
			// rows in either state.
			if(dataBean.getIsAttention() == 1){
				ivAttent.setText("");
				ivAttent.setBackgroundResource(R.drawable.attention2_white);
			}else{
				ivAttent.setText("+ 关注");
				ivAttent.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
			}
			circleName.setText(dataBean.getCircleName());
			teamIcon.loadImageQuickly(dataBean.getCircleIcon(), R.drawable.nodata);
		}
	}
}
