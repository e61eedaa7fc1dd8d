/*
 * Renders one row of a statistics table as a horizontal list of cells, built from a copy of the
 * given tab list. The row position passed to the constructor picks the mode: row 0 shows tab names
 * with a sort arrow on the selected column, and any other row shows formatted values. Sort
 * direction and selected column are kept per adapter instance, not shared between rows. A header
 * tap flips them and reports through the DataSingleRightAdapter callback type.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class DataSingleRightItemAdapter extends RecyclerView.Adapter<DataSingleRightItemAdapter.DataSingleRightItemViewHolder>{

    private StyleNumbers style = StyleNumbers.getInstance();
    private List<DjyDataPlayerBean.LeftTabBean> leftTabBeanList = new ArrayList<>();
    private int adapterPosition;
    /**
     * May be null; header taps then change only this adapter's own sort state.
     */
    private DataSingleRightAdapter.DataSingleRightCallback callback;

    /**
     * 默认降序
     */
    private boolean isSort = true;

    /**
     * 默认第一个单选
     */
    private int selectPos = 0;

    /**
     * leftTabBeans must not be null. Its items are copied into a new list, so later additions or
     * removals in the caller's list do not show here.
     */
    public DataSingleRightItemAdapter(List<DjyDataPlayerBean.LeftTabBean> leftTabBeans,int adapterPosition, DataSingleRightAdapter.DataSingleRightCallback callback) {

        this.leftTabBeanList.addAll(leftTabBeans);
        this.adapterPosition = adapterPosition;
        this.callback = callback;
    }

    @Override
    public DataSingleRightItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_single_right_item_item,parent,false);
        return new DataSingleRightItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataSingleRightItemViewHolder holder, int position) {

        holder.initDatas(leftTabBeanList.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return null==leftTabBeanList?0:leftTabBeanList.size();
    }

    public class DataSingleRightItemViewHolder extends RecyclerView.ViewHolder{

        private LRTextView tvText;
        public DataSingleRightItemViewHolder(View itemView) {
            super(itemView);
            tvText = (LRTextView) itemView.findViewById(R.id.tvText);
            MethodBean.setTextViewSize_22(tvText);
            // Text size and cell width are set only when the holder is created; initDatas restores
            // the gray color and the missing arrow for header cells that are not selected.
            MethodBean.setLayoutSize(itemView,style.DP_60,0);

            tvText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvText.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_666666));
        }

        private void initDatas(DjyDataPlayerBean.LeftTabBean bean){

            // The mode is fixed per adapter by the constructor's adapterPosition: 0 means header
            // row.
            if(adapterPosition==0){
                if (getAdapterPosition()==selectPos){
                    if(isSort){
                        tvText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_sort_d,0);
                    }else {
                        tvText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_sort_a,0);
                    }
                    tvText.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_47a7ff));
                }else {
                    tvText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    tvText.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_666666));
                }

                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each tap flips the direction, whichever column is tapped. From the
                        // defaults, tapping cell 1 gives selectPos 1, isSort false and
                        // callback(false, 1). The arrow is redrawn only when the cells are bound
                        // again.
                        selectPos = getAdapterPosition();
                        if(isSort){
                            isSort = false;
                        }else {
                            isSort = true;
                        }
                        if(null!=callback){
                            callback.callback(isSort,getAdapterPosition());
                        }
                    }
                });
                tvText.setText(bean.getName());
            }else {
                // value must not be null. "3.0" and "3.00" lose their decimals and show "3", while
                // "3.05" is kept.
                String value = bean.getValue();
                if (value.endsWith(".0")){
                    value = value.substring(0,value.indexOf(".0"));
                }else if (value.endsWith(".00")){
                    value = value.substring(0,value.indexOf(".00"));
                }

                String s = "";
                // Uses the same "%" rule as DataSingleRightAdapter: a numeric value with "率" in
                // the name, "占比" in the name, or a name equal to "KAST". A name containing "率"
                // with the value "45.00" shows "45%".
                if(bean.getName() !=null && (
                        (NumberUtils.isNumber(value) && bean.getName().contains("率")) || bean.getName().contains("占比") || bean.getName().equals("KAST"))){
                    s = "%";
                }
                tvText.setText(value+s);
            }
        }
    }
}
