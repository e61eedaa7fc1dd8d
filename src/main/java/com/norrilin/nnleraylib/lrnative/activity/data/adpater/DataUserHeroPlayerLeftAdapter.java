/*
 * Lists hero names in a vertical column. The entry whose bean has its click flag set gets a white
 * background and blue text, and the others get a light gray background and gray text. A tap only
 * reports the bound bean and its position to the DataPlayerLeftTab listener; setting the flags and
 * refreshing the list are left to the caller. setDefaultPos stores a pending index whose bean is
 * flagged as selected at the next bind.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.UserHeroBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataUserHeroPlayerLeftAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<UserHeroBean.UseHeroGroupsBean.HeroListBean> mList;
    private DataPlayerLeftTab listener;
    /**
     * -1 means no default selection is pending; any other value must be a valid index into mList.
     */
    private int delPos = -1;
    private StyleNumbers style = StyleNumbers.I();


    /**
     * Takes effect on the next onBindViewHolder, not right away, so the caller has to cause a
     * bind. Flags on other beans are left unchanged.
     */
    public void setDefaultPos(int delPos) {
        this.delPos = delPos;
    }


    /**
     * The list is kept by reference, and the click flag of the default bean is written straight
     * into it.
     */
    public DataUserHeroPlayerLeftAdapter(List<UserHeroBean.UseHeroGroupsBean.HeroListBean> list, Context mContext, DataPlayerLeftTab listener) {
        this.mList = list;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.one_item,null);
        return new ViewHolder(view);
    }

    private LRTextView currentColorShow;
    /**
     * currentItemshow and currentMainLayout are set to the views of the most recently bound row
     * whose bean is flagged as selected.
     */
    private LRTextView currentItemshow;
    private RelativeLayout currentMainLayout;
    private UserHeroBean.UseHeroGroupsBean.HeroListBean oldBean;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder vh = (ViewHolder) holder;
        // Runs only once, at whichever row binds first. setDefaultPos(2) followed by a refresh
        // flags mList.get(2) while row 0 is binding, so row 2 draws as selected when it binds.
        if(delPos!=-1){
            oldBean = mList.get(delPos);
            oldBean.setIsclick(true);
            delPos =-1;
        }

        vh.initData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout mainLayout;
        private LRTextView itemshow;
        private UserHeroBean.UseHeroGroupsBean.HeroListBean dataBean;


        /**
         * The colors are resolved once per holder and reused on every bind.
         */
        private int isClick = ContextCompat.getColor(mContext,R.color.white);
        private int notCLick = ContextCompat.getColor(mContext,R.color.color_f7f7f7);
        private int isClickTv = ContextCompat.getColor(mContext,R.color.color_47a7ff);
        private int notClickTv = ContextCompat.getColor(mContext,R.color.text_707070);
        /**
         * Created once per holder. It reads dataBean at tap time, so a recycled holder reports the
         * bean it was last bound to.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(dataBean,getAdapterPosition());
                }
            }
        };

        public ViewHolder(View itemView) {
            super(itemView);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.rlLeftItem_hometeam);

            itemshow = (LRTextView) itemView.findViewById(R.id.lvshow_item);
            MethodBean.setViewWidthAndHeightRelativeLayout(itemshow,style.data_style_136,style.data_style_84);
            MethodBean.setTextViewSize_22(itemshow);
        }

        public void initData(UserHeroBean.UseHeroGroupsBean.HeroListBean bean){
            dataBean = bean;

            itemView.setOnClickListener(itemClickListener);

            // Both branches set the background and the text color, so a recycled holder never
            // keeps the state of its previous row.
            if (bean.isIsclick()){
                mainLayout.setBackgroundColor(isClick);
                itemshow.setTextColor(isClickTv);

                currentItemshow = itemshow;
                currentMainLayout = mainLayout;

            }else {
                mainLayout.setBackgroundColor(notCLick);
                itemshow.setTextColor(notClickTv);
            }
            itemshow.setText(bean.getHeroName());
        }
    }


    public interface DataPlayerLeftTab{
        void onClick(UserHeroBean.UseHeroGroupsBean.HeroListBean dataBean, int position );
    }
}
