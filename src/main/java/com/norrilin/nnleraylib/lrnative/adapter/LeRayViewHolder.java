/*
 * Base view holder whose binding methods all have empty bodies. Each subclass overrides only the
 * overload that fits its data, and adapters can call any of them without knowing the concrete
 * type. Overloads take a DisplaytypeBean, one DisplayDatas or a list, plus extras such as a
 * height, banner type, flags, position or adapter callback. release and releasePlayer are likewise
 * empty hooks for subclasses.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.List;

public abstract class LeRayViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public and not assigned in this class; they stay false and 0 until a subclass or adapter
     * sets them.
     */
    public boolean isIndex;
    public int displayType;
    public Context mContext;
    public StyleNumbers style = StyleNumbers.I();


    public LeRayViewHolder(View view) {
        super(view);
        // The context comes from the item view, so callers need not pass one.
        mContext = view.getContext();
    }


    /**
     * 数据绑定
     * @param data
     */
    public void initData(IndexDataBean.DisplaytypeBean data){

    }

    /**
     * @param data
     * @param height
     */
    public void initData(IndexDataBean.DisplaytypeBean data,int height){

    }

    public void release(){

    }

    public void releasePlayer(){

    }

    /**
     * @param data
     * @param height
     * @param bannerType
     */
    public void initData(IndexDataBean.DisplaytypeBean data,int height,String bannerType){

    }

    public void initData(DisplayDatas dis){

    }

    /**
     * @param data
     * @param isShowTitle
     * @param isShowLine
     * @param isShowMore
     */
    public void initDatas(IndexDataBean.DisplaytypeBean data,boolean isShowTitle, boolean isShowLine,boolean isShowMore){

    }

    /**
     * @param data
     * @param pos
     * @param expertYuliaoCallBack
     */
    public void initDatas(IndexDataBean.DisplaytypeBean data, int pos, HeadlinesAdapter.ExpertYuliaoCallBack expertYuliaoCallBack){

    }

    public void initDatas(List<DisplayDatas> dis){

    }

    public void initDatas(DisplayDatas dis, int isWeekendVideo,int count,String from,LeRayIndexAdapter itemClickListener){

    }

    public void initDatas(DisplayDatas dis, int pos,LeRayIndexAdapter itemClickListener){

    }

    public void initDatas(DisplayDatas dis,LeRayIndexAdapter itemClickListener){

    }

}
