/*
 * Shows a ranked list of players in a RecyclerView. onCreateViewHolder inflates a row, and the
 * holder sizes its views once. onBindViewHolder picks a striped background from the position and
 * passes the bean at that position to initDatas. initDatas fills rank, logo, name, team and value,
 * and makes the row open the player's detail screen. The list is kept by reference, not copied.
 */
package com.norrilin.nnleraylib.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DataRankingPlayerBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataRankPlayerAdapter extends RecyclerView.Adapter<DataRankPlayerAdapter.DataRankScoreViewHolder> {

	private BaseActivity mContext;
	private List<DataRankingPlayerBean> scoreList;
	/**
	 * Passed unchanged to the player detail screen on click.
	 */
	private int esType;

	private StyleNumbers style = StyleNumbers.I();

	public DataRankPlayerAdapter(BaseActivity mContext, List<DataRankingPlayerBean> scoreList, int esType) {
		this.mContext = mContext;
		this.scoreList = scoreList;
		this.esType = esType;
	}

	@Override
	public DataRankPlayerAdapter.DataRankScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.data_rank_player_item, viewGroup, false);
		return new DataRankPlayerAdapter.DataRankScoreViewHolder(itemView);
	}


	@Override
	public void onBindViewHolder(DataRankPlayerAdapter.DataRankScoreViewHolder viewHolder, int i) {
		// alternate row background by position
		if (i % 2 == 0) {
			// Even positions are white and odd ones f9f9f9, so rows 0, 1 and 2 come out white,
			// f9f9f9, white.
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
		private LRTextView tvPlayer;
		private LRTextView tvTeam;
		private LRTextView tvValue;
		private LRImageView ivPlayer;

		public DataRankScoreViewHolder(View itemView) {
			super(itemView);

			// Layout spacing is set here once per created holder, rather than on every bind.
			MethodBean.setMargin(itemView.findViewById(R.id.layoutTitle),0,style.DP_10,0,style.DP_10);

			tvSort = itemView.findViewById(R.id.tvSort);
			MethodBean.setTextViewSize_22(tvSort);

			tvPlayer = itemView.findViewById(R.id.tvPlayer);

			tvTeam = itemView.findViewById(R.id.tvTeam);
			MethodBean.setTextViewSize_22(tvTeam);

			tvValue = itemView.findViewById(R.id.tvValue);
			MethodBean.setTextViewSize_22(tvValue);

			ivPlayer = itemView.findViewById(R.id.ivPlayer);
			MethodBean.setViewMarginWithLinear(true,ivPlayer,style.DP_23,style.DP_23,0,0,style.DP_10,0);

			MethodBean.setTextViewSize_22(tvPlayer);

		}

		public void initDatas(final DataRankingPlayerBean rankBean) {

			// A new listener is set on every bind, so a recycled row opens the player it now
			// shows, not one it showed earlier.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DjPlayerDetailActivity.launch(mContext, esType, "" + rankBean.getPlayerID());
				}
			});

			// Ranks 1 to 3 show a medal drawable in a fixed DP_23 box with no text; for example,
			// rank 2 gets icon_rank_2 and empty text.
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
				// Size, background and text are all reset for other ranks because the holder may
				// have been showing a medal; without this, a row reused for rank 5 would keep the
				// old icon box.
				MethodBean.setLayoutSize(tvSort,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				tvSort.setBackgroundResource(0);
				tvSort.setText("" + rankBean.getRank());
			}

			ivPlayer.loadImageWithDefault(rankBean.getPlayerLogo());

			tvPlayer.setText(rankBean.getPlayerName());

			tvTeam.setText(rankBean.getTeamName());

			// Concatenating with an empty string hands setText a String, so the value itself is
			// shown as text.
			tvValue.setText("" + rankBean.getStatsValue());
		}
	}
}
