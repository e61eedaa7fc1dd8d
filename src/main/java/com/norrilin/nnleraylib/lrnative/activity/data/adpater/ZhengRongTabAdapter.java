/*
 * Shows a row of menu labels, one per ModeDataListBean in the shared list, and reports taps to an
 * optional MyItemClickListener. Each label is bound from its bean's name and isClick flag: a
 * selected item gets the bg_good_live_flag background and the selected text color, others get no
 * background and a grey color. The caller owns the list and the flags, and must notify the adapter
 * after changing them. A width set through setitemWidth is applied to each label as its holder is
 * created.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 顶部菜单
 */
public class ZhengRongTabAdapter extends RecyclerView.Adapter<ZhengRongTabAdapter.ViewHolder>{

	private List<DjfLiveDetailCatoryBean.ModeDataListBean> mData;
	private Context mContext;
	private MyItemClickListener listener;
	/**
	 * Width in pixels given to each label; it stays 0 until setitemWidth is called.
	 */
	private int itemWidth;

	public ZhengRongTabAdapter(List<DjfLiveDetailCatoryBean.ModeDataListBean> mData, Context mContext) {
		this.mData = mData;
		this.mContext = mContext;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ZhengRongTabAdapter.ViewHolder viewHolder = null;
		View view = View.inflate(parent.getContext(), R.layout.data_topmenu_item,
				null);
		viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The position is read when the tap happens rather than captured at bind time, so a holder
		// rebound to another row still reports its current row.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
		// Looks the bean up by the holder's adapter position rather than the position argument.
		holder.initDatas(mData.get(holder.getAdapterPosition()));
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private LRTextView menuTxt;
		private Drawable isclickDrawable;

		public ViewHolder(View itemView) {
			super(itemView);
			menuTxt = (LRTextView) itemView.findViewById(R.id.text_menu);
			StyleNumbers stylenum = StyleNumbers.getInstance();
			// itemWidth is read only here, so a new width reaches holders created after the
			// change; holders that already exist keep the width they were built with.
			MethodBean.setViewWidthAndHeightRelativeLayout(menuTxt,itemWidth,stylenum.DP_32);
			MethodBean.setTextViewSize_28(menuTxt);
			// Loaded once per holder from mContext, so the adapter's context must be non-null
			// before any holder is created.
			isclickDrawable = ContextCompat.getDrawable(mContext,R.drawable.bg_good_live_flag);
		}

		public void initDatas(DjfLiveDetailCatoryBean.ModeDataListBean bean){
			// Text and background are cleared before binding so a reused holder does not keep the
			// previous row's look.
			menuTxt.setText("");
			menuTxt.setBackground(null);
			menuTxt.setText(bean.getModeName());
			if (bean.isClick()) {
				menuTxt.setBackground(isclickDrawable);
				menuTxt.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextSelected));
			} else {
				// Resource 0 removes the background, so an unselected label shows none.
				menuTxt.setBackgroundResource(0);
				menuTxt.setTextColor(ContextCompat.getColor(mContext,R.color.color_8d939e));
			}
		}
	}

	@Override
	public int getItemCount() {
		if(mData==null){
			return 0;
		}else{
			return mData.size();
		}
	}

	public void setOnItemClickLister(MyItemClickListener listener) {
			this.listener = listener;
	}

	/**
	 * Stores the width and asks for a full rebind; the width itself is applied only when a holder
	 * is constructed.
	 */
	public void setitemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Item ids are simply the row positions.
		return position;
	}
}
