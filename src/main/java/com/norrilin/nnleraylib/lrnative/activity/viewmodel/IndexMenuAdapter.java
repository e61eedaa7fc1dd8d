/*
 * Backs a menu of DisplayDatas entries, each shown as a title plus an icon inside a DP_46 square.
 * getView inflates and binds a fresh item for every call, with the holder doing view lookup and
 * sizing in initView and filling content in initDatas. The isToutiao flag is read while each item
 * is built, so it must be set before the list asks for views. With the flag on, the icon shrinks
 * to DP_26 on a grey backing.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class IndexMenuAdapter extends BaseAdapter {
    private boolean isToutiao;

    public void setToutiao(boolean toutiao) {
        isToutiao = toutiao;
    }

    private List<DisplayDatas> mDatas;

    public IndexMenuAdapter(List<DisplayDatas> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and its holder is still stored as the view's tag.
        View view1 = View.inflate(viewGroup.getContext(), R.layout.index_menuitem, null);
        ViewHolder holder = new ViewHolder();
        holder.initView(view1);
        view1.setTag(holder);
        holder.initDatas(mDatas.get(i));
        return view1;
    }

    private class ViewHolder {
        private LRImageView imgshow;
        private LRTextView title;
        private View imgLayout;


        public void initView(View view) {
            title = (LRTextView) view.findViewById(R.id.index_menu_item_text);
            imgshow = (LRImageView) view.findViewById(R.id.index_menu_item_img);
            imgLayout = view.findViewById(R.id.ll_img);
            MethodBean.setLayoutSize(imgLayout, StyleNumbers.I().DP_46,StyleNumbers.I().DP_46);
            // The container stays DP_46 in both cases; only the icon size and the container
            // background depend on isToutiao.
            if (isToutiao) {
                //调整图标大小
                MethodBean.setLayoutSize(imgshow, StyleNumbers.I().DP_26,StyleNumbers.I().DP_26);
                imgLayout.setBackgroundResource(R.drawable.bg_menu_grey);
            }else {
                MethodBean.setLayoutSize(imgshow, StyleNumbers.I().DP_46,StyleNumbers.I().DP_46);
            }

        }

        public void initDatas(DisplayDatas datas) {
            title.setText(datas.getTitle());
            // Entries with act 30 use a bundled drawable instead of their icon URL; all others
            // load getIconUrl through display type 2.
            if (datas.getAct() == 30) {
                imgshow.setImageResource(R.drawable.ic_more_entertainment_live);
            } else {
                LRImgLoadUtil.loadByDisplayType(imgshow, datas.getIconUrl(), 2);
            }
        }
    }
}
