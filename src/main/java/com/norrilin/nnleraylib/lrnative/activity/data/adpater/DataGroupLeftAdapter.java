/*
 * Lists group beans in a left-side RecyclerView as single text rows showing each group name,
 * highlighted when the bean's isclick flag is set. Taps go to the DataPlayerLeftTab listener with
 * the bean and position, and the adapter changes no flags on its own. setDefaultPos marks one
 * index to be flagged selected on the next bind; after that one use the index is cleared.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DjyDataGroupBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataGroupLeftAdapter extends RecyclerView.Adapter {
	private List<DjyDataGroupBean> mList;
	private Context mContext;
	private DataPlayerLeftTab listener;
	//记录当前选择的item的位置
	@SuppressWarnings("unused")
	private LRTextView currentItemshow;
	private RelativeLayout currentMainLayout;
	@SuppressWarnings("unused")
	private LRTextView currentColorShow;
	private DjyDataGroupBean oldBean;
	//默认选中
	private int delPos = -1;
	
	private StyleNumbers style;
	
	public DataGroupLeftAdapter(List<DjyDataGroupBean> list, Context context, DataPlayerLeftTab listener) {
		style = StyleNumbers.I();
		this.mList = list;
		this.mContext = context;
		this.listener = listener;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.one_item, null);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder)holder;
		//查询某个默认item的状态
		if(delPos != -1){
			// The flag is set before the current row is drawn, so if this bind is for the default
			// row it already appears selected. If the default row was bound earlier, it changes
			// only once it is rebound.
			oldBean = mList.get(delPos);
			oldBean.setIsclick(true);
			delPos = -1;
		}
		viewHolder.initData(mList.get(position));
	}
	
	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	private class ViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout mainLayout;
		private LRTextView itemshow;
		private DjyDataGroupBean dataBean;
		
		/**
		 * These colours stay fixed per holder. Both branches of initData set the background and
		 * the text colour, so a recycled row never keeps the previous row's look.
		 */
		private int isClick = ContextCompat.getColor(mContext, R.color.white);
		private int notCLick = ContextCompat.getColor(mContext, R.color.color_f7f7f7);
		private int isClickTv = ContextCompat.getColor(mContext, R.color.color_47a7ff);
		private int notClickTv = ContextCompat.getColor(mContext, R.color.text_707070);
		
		
		/**
		 * 左侧栏事件
		 */
		private View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					// Only reports the bean and position. Nothing here updates isclick, so the
					// receiving side must change the flags and refresh for the highlight to move.
					listener.onClick(dataBean, getAdapterPosition());
				}
			}
		};
		
		public ViewHolder(View itemView) {
			super(itemView);
			mainLayout = itemView.findViewById(R.id.rlLeftItem_hometeam);
			itemshow = itemView.findViewById(R.id.lvshow_item);
			MethodBean.setViewWidthAndHeightRelativeLayout(itemshow, style.data_style_136, style.data_style_84);
			MethodBean.setTextViewSize_22(itemshow);
		}
		
		public void initData(DjyDataGroupBean bean) {
			this.dataBean = bean;
			itemView.setOnClickListener(itemClickListener);
			if(bean.isIsclick()){
				mainLayout.setBackgroundColor(isClick);
				itemshow.setTextColor(isClickTv);
				currentItemshow = itemshow;
				currentMainLayout = mainLayout;
			}else{
				mainLayout.setBackgroundColor(notCLick);
				itemshow.setTextColor(notClickTv);
			}
			itemshow.setText(bean.getGroupName());
		}
	}
	
	public interface DataPlayerLeftTab{
		void onClick(DjyDataGroupBean bean, int pos);
	}
	
	/**
	 * Takes a list index, not an id. Between uses it stays at -1, meaning no default is pending.
	 */
	public void setDefaultPos(int type){
		delPos = type;
	}
}
