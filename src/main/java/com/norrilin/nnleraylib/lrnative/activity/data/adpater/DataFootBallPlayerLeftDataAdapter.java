/*
 * Feeds a RecyclerView with left-tab beans, one text row per bean showing its name, and paints
 * each row as selected or not from the bean's own isclick flag. The adapter never moves the
 * selection itself. A tap is handed to the DataPlayerLeftTab listener with the bean and its
 * position, so any change of highlight has to come through the beans' flags and a later rebind.
 * setDefaultPos queues one index, and the next onBindViewHolder call flags that bean as selected
 * and then clears the queue.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataFootBallPlayerLeftDataAdapter extends RecyclerView.Adapter {
    private List<DjyDataPlayerBean.LeftTabBean> mList;
    private Context mContext;
    private DataPlayerLeftTab listener;
    //记录当前选择的item的位置
    @SuppressWarnings("unused")
	private LRTextView currentItemshow;
    private RelativeLayout currentMainLayout;
    @SuppressWarnings("unused")
	private LRTextView currentColorShow;
    private DjyDataPlayerBean.LeftTabBean oldBean;
  	//默认选中
  	private int delPos = -1;
  	
  	private StyleNumbers style;
  	
  	public DataFootBallPlayerLeftDataAdapter(List<DjyDataPlayerBean.LeftTabBean> list, Context context, DataPlayerLeftTab listener) {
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
  		// A pending default is applied on the first bind after setDefaultPos, whichever row that
  		// bind is for, and is then reset to -1 so it runs once. It only sets that bean's flag and
  		// clears no other bean's flag. The index must be valid for mList, or get throws.
  		if(delPos != -1){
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
  		private DjyDataPlayerBean.LeftTabBean dataBean;
  		
  		/**
  		 * The four colours are resolved once per holder, when it is created, through the outer
  		 * mContext. The constructor has already set mContext by then.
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
  					// There is one listener per holder, and it reads dataBean, which initData
  					// replaces on every bind, so a tap reports the bean currently shown.
  					// getAdapterPosition returns NO_POSITION (-1) while the row is being removed.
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
  		
  		public void initData(DjyDataPlayerBean.LeftTabBean bean) {
  			this.dataBean = bean;
  			itemView.setOnClickListener(itemClickListener);
  			if(bean.isIsclick()){
  				itemshow.setTextColor(isClickTv);
  				mainLayout.setBackgroundColor(isClick);
  				// Holds the views of the most recently bound selected row; binding another
  				// selected row overwrites them.
  				currentItemshow = itemshow;
  				currentMainLayout = mainLayout;
  			}else{
  				mainLayout.setBackgroundColor(notCLick);
  				itemshow.setTextColor(notClickTv);
  			}
  			itemshow.setText(bean.getName());
  		}
  	}
  	
  	public interface DataPlayerLeftTab{
  		void onClick(DjyDataPlayerBean.LeftTabBean bean, int pos);
  	}
  	
  	public void setDefaultPos(int type){
  		delPos = type;
  	}
}
