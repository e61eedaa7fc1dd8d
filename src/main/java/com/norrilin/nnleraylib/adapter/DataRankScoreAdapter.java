/*
 * Shows a team score ranking in a RecyclerView. Each created holder sizes its views once. Each
 * bind sets a striped background from the position and hands the bean at that position to
 * initDatas. initDatas fills rank, team logo and name, a round country logo and the score, and
 * makes the row open that team's data screen. The list is kept by reference, not copied.
 */
package com.norrilin.nnleraylib.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DataRankingScoreRankBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataRankScoreAdapter extends RecyclerView.Adapter<DataRankScoreAdapter.DataRankScoreViewHolder> {

	private BaseActivity mContext;
	private List<DataRankingScoreRankBean> scoreList;
	/**
	 * Passed through to the team data screen when a row is tapped.
	 */
	private int esType;

	private StyleNumbers style = StyleNumbers.I();

	public DataRankScoreAdapter(BaseActivity mContext, List<DataRankingScoreRankBean> scoreList, int esType) {
		this.mContext = mContext;
		this.scoreList = scoreList;
		this.esType = esType;
	}

	@Override
	public DataRankScoreAdapter.DataRankScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.data_rank_score_item, viewGroup, false);
		return new DataRankScoreAdapter.DataRankScoreViewHolder(itemView);
	}


	@Override
	public void onBindViewHolder(DataRankScoreAdapter.DataRankScoreViewHolder viewHolder, int i) {
		// alternate row background by position
		if (i % 2 == 0) {
			// Even positions get white and odd ones f9f9f9; for example, rows 3 and 4 get f9f9f9
			// and white.
			viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		} else {
			viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f9f9f9));
		}
		viewHolder.initDatas(scoreList.get(i));
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no rows are bound and scoreList.get is not reached.
		return scoreList == null ? 0 : scoreList.size();
	}

	public class DataRankScoreViewHolder extends RecyclerView.ViewHolder {

		private LRTextView tvSort;
		private LRTextView tvTeam;
		private LRImageView ivArea;
		private LRTextView tvValue;
		private LRImageView ivTeam;

		public DataRankScoreViewHolder(View itemView) {
			super(itemView);

			MethodBean.setMargin(itemView.findViewById(R.id.layoutTitle),0,style.DP_10,0,style.DP_10);

			tvSort = itemView.findViewById(R.id.tvSort);
			MethodBean.setTextViewSize_22(tvSort);

			tvTeam = itemView.findViewById(R.id.tvTeam);

			ivArea = itemView.findViewById(R.id.ivArea);
			// The country icon box is fixed at DP_23 by DP_23 once, when the holder is made.
			MethodBean.setLayoutSize(ivArea,style.DP_23,style.DP_23);

			tvValue = itemView.findViewById(R.id.tvValue);
			MethodBean.setTextViewSize_22(tvValue);

			ivTeam = itemView.findViewById(R.id.ivTeam);
			MethodBean.setViewMarginWithLinear(true,ivTeam,style.DP_23,style.DP_23,0,0,style.DP_10,0);

			MethodBean.setTextViewSize_22(tvTeam);

		}

		public void initDatas(final DataRankingScoreRankBean rankBean) {

			// Replaced on each bind so a recycled row links to the team it currently shows.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Argument order differs from the player screen: the team ID, turned into a
					// String, comes before esType.
					TeamDataActivity.launch(mContext,rankBean.getTeamID()+"",esType);
				}
			});

			// Ranks 1 to 3 use a medal drawable in a DP_23 box with empty text; for rank 3 that is
			// icon_rank_3.
			if (rankBean.getRank() == 1) {
				MethodBean.setLayoutSize(tvSort,style.DP_23,style.DP_23);
				tvSort.setBackgroundResource(R.drawable.icon_rank_1);
				tvSort.setText("");
			} else if (rankBean.getRank() == 2) {
				MethodBean.setLayoutSize(tvSort,style.DP_23,style.DP_23);
				tvSort.setBackgroundResource(R.drawable.icon_rank_2);
				tvSort.setText("");
			} else if (rankBean.getRank() == 3) {
				MethodBean.setLayoutSize(tvSort,style.DP_23,style.DP_23);
				tvSort.setBackgroundResource(R.drawable.icon_rank_3);
				tvSort.setText("");
			} else {
				// Size, background and text are reset here because the holder may still carry a
				// medal from an earlier bind.
				MethodBean.setLayoutSize(tvSort,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				tvSort.setBackgroundResource(0);
				tvSort.setText("" + rankBean.getRank());
			}

			ivTeam.loadImageWithDefault(rankBean.getTeamLogo());
			tvTeam.setText(rankBean.getTeamName());

			// Both callbacks return false, so Glide goes on with its own handling of the loaded
			// image or the failure; the listener adds no behavior.
			ivArea.loadCircleHeadWithListener(rankBean.getCountryLogo(), new RequestListener() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
					return false;
				}
			});


			// Concatenation hands setText a String, so the score is shown as text whatever its
			// type.
			tvValue.setText("" + rankBean.getScore());
		}
	}
}
