/*
 * Shows a statistics table as a vertical list of rows, and each row holds its own horizontal,
 * non-scrolling list of cells. The outer list has one more row than mList. Row 0 is a header that
 * shows the tab names of the first bean with a sort arrow, and the other rows show the tab values
 * of the mList entries. Tapping a header cell flips the shared sort direction, stores the column
 * in selectPos and reports both through DataSingleRightCallback. Tapping a data cell opens a
 * player or team page, chosen by displayType at the moment of the tap.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class DataSingleRightAdapter extends RecyclerView.Adapter<DataSingleRightAdapter.DataSingleViewHolder> {

    private Context mContext;
    private List<DjyDataPlayerBean> mList;
    /**
     * esType is only passed on to the detail activities launched from data-cell taps.
     */
    private int esType;
    /**
     * Set through setCurrentLeftItem: 1 opens player detail and 2 opens team data; any other
     * value, including the default 0, makes data-cell taps do nothing.
     */
    private int displayType;
    private DataSingleRightCallback callback;

    /**
     * Called from a header-cell tap with isSort after it has been flipped and with the tapped
     * cell's position in the header row.
     */
    public abstract static class DataSingleRightCallback{
        public abstract void callback(boolean isSort,int index);
    }
    /**
     * 默认降序
     */
    private boolean isSort = true;

    /**
     * 默认第一个单选
     */
    private int selectPos = 0;

    /**
     * Supplies the DP_10 padding and the DP_60 cell size used below.
     */
    private StyleNumbers style = StyleNumbers.getInstance();

    /**
     * Filled by setTabWidth with one pixel width per tab, in list order.
     */
    private List<Integer> tabWidthList = new ArrayList<>();
    private BaseRecycleViewAdapter<DjyDataPlayerBean.LeftTabBean> adapter;

    /**
     * mList is kept by reference, not copied; callback may be null, in which case header taps only
     * change the local sort state.
     */
    public DataSingleRightAdapter(Context context, List<DjyDataPlayerBean> mList, int esType, DataSingleRightCallback callback) {
        this.mContext = context;
        this.mList = mList;
        this.esType = esType;
        this.callback = callback;
    }

    @Override
    public DataSingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.data_single_right_view_item,parent,false);
        return new DataSingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataSingleViewHolder holder, int position) {
        // Rows 0 and 1 both bind mList.get(0): row 0 uses the first bean as the header, and each
        // row n from 1 on shows bean n-1. With three beans, rows 0, 1, 2 and 3 bind beans 0, 0, 1
        // and 2.
        int posi = holder.getAdapterPosition() ==0?0:holder.getAdapterPosition()-1;
        holder.initData(mList.get(posi));
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; a null or empty list gives 0, so a header never appears on
        // its own.
        return mList!=null && mList.size()>0?mList.size()+1:0;
    }

    /**
     * 设置展示类型（1 选手，2 战队）
     */
    public void setCurrentLeftItem(int type){
        this.displayType = type;
    }

    public void setTabWidth(List<DjyDataPlayerBean.LeftTabBean> list){
        // Old widths are cleared first, so a null or empty list leaves tabWidthList empty.
        tabWidthList.clear();
        if(null!=list && list.size()>0){
            // Each width is the name measured at an 11dp text size (converted to pixels),
            // truncated to int, plus DP_10.
            float rightSize = MethodBean.dip2px(mContext,11);
            int width = style.DP_10;
            for(DjyDataPlayerBean.LeftTabBean bean :list){
                int widths = (int) MethodBean.getTextWidthPx(bean.getName(),rightSize)+width;
                tabWidthList.add(widths);
            }
        }
    }

    public class DataSingleViewHolder extends RecyclerView.ViewHolder{

        private RecyclerView rvContent;
        public DataSingleViewHolder(View itemView) {
            super(itemView);
            /**横向内容列表**/
            rvContent = (RecyclerView)itemView.findViewById(R.id.rvContent);
            // The cell list is set up once per holder as horizontal and not scrollable; only its
            // adapter changes on each bind.
            MethodBean.setRvHorizontalNoScroll(rvContent,mContext);

        }

       public void initData(DjyDataPlayerBean djyDataPlayerBean){
            // Each bind gets its own list so rows do not share data; adapter belongs to the
            // outer adapter and is replaced by every bind.
            List<DjyDataPlayerBean.LeftTabBean> leftTabBeanList = new ArrayList<>();
            // A null bean or a null tab list gives an empty cell row instead of an exception.
            if(null!=djyDataPlayerBean &&null!=djyDataPlayerBean.getLeftTabBeanList()){
                leftTabBeanList.addAll(djyDataPlayerBean.getLeftTabBeanList());
            }
            adapter = new BaseRecycleViewAdapter<DjyDataPlayerBean.LeftTabBean>(mContext, R.layout.data_single_right_item_item, leftTabBeanList) {
                @Override
                public void convert(BaseViewHolder viewHolder, DjyDataPlayerBean.LeftTabBean bean) {

                    LRTextView tvText = (LRTextView)viewHolder.getView(R.id.tvText);
                    MethodBean.setTextViewSize_22(tvText);
                    // Every cell is sized with the same DP_60 value, so the columns line up
                    // between rows.
                    MethodBean.setLayoutSize(viewHolder.itemView,style.DP_60,0);

                    // Recycled cells may still carry an arrow and the blue color from an earlier
                    // bind, so both are reset before the header branch decides.
                    tvText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    tvText.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                    // Only the header row, at row position 0, shows names and takes sort taps;
                    // every other row shows values.
                    if(getAdapterPosition()==0){
                        // selectPos and isSort belong to the outer adapter and are shared by all
                        // rows, so only the header row reads them.
                        if (viewHolder.getAdapterPosition()==selectPos){
                            if(isSort){
                                tvText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_sort_d,0);
                            }else {
                                tvText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_sort_a,0);
                            }
                            tvText.setTextColor(ContextCompat.getColor(mContext,R.color.color_47a7ff));
                        }

                        tvText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The direction flips on every tap, even when the tap moves to a
                                // new column. With isSort true, tapping cell 2 stores selectPos 2,
                                // sets isSort false and calls callback(false, 2). Nothing here
                                // rebinds, so the arrow changes only when the list is bound again.
                                selectPos = viewHolder.getAdapterPosition();
                                if(isSort){
                                    isSort = false;
                                }else {
                                    isSort = true;
                                }
                                if(null!=callback){
                                    callback.callback(isSort,viewHolder.getAdapterPosition());
                                }
                            }
                        });
                        tvText.setText(bean.getName());
                    }else {
                        // value must not be null. Trailing zero decimals are dropped: "12.0" and
                        // "12.00" both become "12", while "1.50" stays as it is.
                        String value = bean.getValue();
                        if (value.endsWith(".0")){
                            value = value.substring(0,value.indexOf(".0"));
                        }else if (value.endsWith(".00")){
                            value = value.substring(0,value.indexOf(".00"));
                        }

                        String s = "";
                        // A "%" is appended when the name contains "率" and the trimmed value is
                        // numeric, when the name contains "占比", or when the name is exactly
                        // "KAST". For example, "KAST" with the value "70.0" shows "70%".
                        if(bean.getName() !=null && (
                                (NumberUtils.isNumber(value) && bean.getName().contains("率")) || bean.getName().contains("占比") || bean.getName().equals("KAST"))){
                            s = "%";
                        }
                        tvText.setText(value+s);
                    }
                }
            };
            rvContent.setAdapter(adapter);


           // The listener captures djyDataPlayerBean from this bind, so the id it sends is that of
           // the bean shown when the row was bound.
           adapter.setOnItemClickListener(new MyItemClickListener() {
               @Override
               public void onItemClick(View v, int posi) {

                   // Row 0 holds column names, not a player or team, so taps there open nothing.
                   if(getAdapterPosition()==0){
                       return;
                   }

                   // The id is sent as a string; player detail takes esType before the id, and
                   // team data takes it after.
                   switch (displayType){
                       case 1:

                           DjPlayerDetailActivity.launch(mContext,esType,djyDataPlayerBean.getId()+"");
                           break;
                       case 2:
                           TeamDataActivity.launch(mContext,(djyDataPlayerBean.getId())+"",esType);
                           break;
                   }
               }
           });
        }

    }
}
