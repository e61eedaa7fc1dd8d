/*
 * Shows a list of match events as RecyclerView rows, with each row's layout chosen by the
 * GameEventBean's type. Events of type 1 get a header layout held by StartViewHolder. Every other
 * type gets an item layout, and CsJournalViewHolder.initDatas rebuilds that row's badges, texts
 * and weapon image from the bean on each bind. The adapter keeps the activity and the very list it
 * was handed, so the caller must keep the list's size and types in step with the notifications it
 * sends. All paddings and sizes come from the shared StyleNumbers instance.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.GameEventBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class CsJournalAdapter extends RecyclerView.Adapter{

    private static final int CS_JOURNAL_Y =1;
    private BaseActivity mContext;
    /**
     * The caller's list, stored without copying. A null list gives zero items through
     * getItemCount, but getItemViewType and onBindViewHolder index it directly.
     */
    private List<GameEventBean> mList;
    /**
     * Supplies the DP_ pixel sizes used for every padding, margin and icon size here.
     */
    private StyleNumbers style=StyleNumbers.I();
    public CsJournalAdapter(BaseActivity baseActivity, List<GameEventBean> list){
        this.mContext = baseActivity;
        this.mList=list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView=null;
        RecyclerView.ViewHolder viewHolder;
        // viewType is the bean's type from getItemViewType. Only 1 selects the header layout; any
        // other value, including unknown types, gets the item layout.
        if(viewType!=1) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.cs_journal_item, viewGroup, false);
            viewHolder =new CsJournalViewHolder(mView);
        }else{
            mView=LayoutInflater.from(mContext).inflate(R.layout.cs_journal_start,viewGroup,false);
            viewHolder =new StartViewHolder(mView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // Only the last row gets DP_10 bottom padding and the others get 0, so space appears below
        // the end of the list alone. Recycled rows are reset each bind because padding persists on
        // reused views.
        if(viewHolder.getAdapterPosition()==this.mList.size()-1){
            viewHolder.itemView.setPadding(style.DP_14,style.DP_14,style.DP_12,style.DP_10);
        }else{
            viewHolder.itemView.setPadding(style.DP_14,style.DP_14,style.DP_12,0);
        }
        // Header rows bind no data; their holder is fully set up in its constructor.
        if(getItemViewType(i)!=1) {
            ((CsJournalViewHolder) viewHolder).initDatas(mList.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The event type doubles as the view type, so RecyclerView keeps a separate recycling pool
        // per event type even though all non-header types share one layout.
        return mList.get(position).getType();
    }
    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public class CsJournalViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout layoutIcon;
        private LRImageView ivIcon;
        public CsJournalViewHolder(View itemView) {
            super(itemView);
            ivIcon=itemView.findViewById(R.id.ivIcon);
            // Sizing and margins are applied once per holder, not per bind, because they never
            // depend on the event.
            MethodBean.setLayoutSize(ivIcon,style.DP_22,style.DP_22);
            layoutIcon=itemView.findViewById(R.id.layoutIcon);
            MethodBean.setMargin(layoutIcon,style.DP_10,0,style.DP_3,0);
        }

        public void initDatas(final GameEventBean gameEventBean) {
            // A recycled row still holds the views added for its previous event, so clearing first
            // stops children from piling up.
            layoutIcon.removeAllViews();
            // Headers have no status image; every other type looks its icon up by type.
            if(gameEventBean.getType()!=1) {
                ivIcon.setImageResource(IndexLayoutCreaterManager.getGameStatusImage(gameEventBean.getType()));
            }
            switch (gameEventBean.getType()){
                case 1://开始
                    break;
                case 2://结束
                    LRTextView tvTeam =new LRTextView(mContext);
                    MethodBean.setTextViewSize_24(tvTeam);
                    tvTeam.setPadding(style.DP_5,0,style.DP_5,0);
                    // A winner of type 1 shows a yellow "T" badge. A null winner or any other type
                    // falls through to a blue "CT" badge.
                    if(gameEventBean.getWinner()!=null && gameEventBean.getWinner().getType()==1) {
                        tvTeam.setText("T");
                        tvTeam.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_FFD301));
                    }else{
                        tvTeam.setText("CT");
                        tvTeam.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4981f2));
                    }
                    tvTeam.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    layoutIcon.addView(tvTeam);

                    LRTextView tvInfo =new LRTextView(mContext);
                    MethodBean.setTextViewSize_28(tvInfo);
                    tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.color_191B25));
                    tvInfo.setText("胜利 回合结束");
                    LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    MethodBean.setMargin(tvInfo,style.DP_3,0,style.DP_3,0);
                    params.leftMargin=style.DP_2;
                    params.rightMargin=style.DP_2;
                    params.setMarginStart(style.DP_2);
                    params.setMarginEnd(style.DP_2);
                    layoutIcon.addView(tvInfo,params);

                    LRTextView tvScore =new LRTextView(mContext);
                    MethodBean.setTextViewSize_28(tvScore);
                    tvScore.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffcb3e));
                    // The score text reads "ct-t". For example, ctScore 16 and tScore 10 give
                    // "16-10" with "-" at index 2. Because CT is ahead, indices 2 to 5 ("-10")
                    // turn blue. Otherwise, ties included, indices 0 to 2 ("16") turn blue. The
                    // rest keeps the color_ffcb3e text colour.
                    Spannable sp=new SpannableString(gameEventBean.getCtScore()+"-"+gameEventBean.getTScore());
                    if(gameEventBean.getCtScore()>gameEventBean.getTScore()) {
                        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_4981f2)),
                                sp.toString().indexOf("-"), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_4981f2)),
                                0, sp.toString().indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvScore.setPadding(style.DP_5,0,style.DP_5,0);
                    tvScore.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_616161));
                    tvScore.setText(sp);
                    layoutIcon.addView(tvScore);
                    MethodBean.setMargin(tvScore,0,0,style.DP_3,0);
                    LRTextView tvIntro =new LRTextView(mContext);
                    LinearLayout.LayoutParams params_1 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_1.rightMargin=style.DP_2;
                    params_1.setMarginEnd(style.DP_2);
                    MethodBean.setTextViewSize_28(tvIntro);
                    tvIntro.setTextColor(ContextCompat.getColor(mContext,R.color.color_191B25));
                    // winType values 1 to 6 pick a fixed reason text. Any other value leaves
                    // tvIntro empty, but it is still added to the row.
                    switch (gameEventBean.getWinType()){
                        case 1://炸弹拆除
                            tvIntro.setText("炸弹拆除");
                            break;
                        case 2://炸弹爆炸
                            tvIntro.setText("炸弹爆炸");
                            break;
                        case 3://时间耗尽
                            tvIntro.setText("时间耗尽");
                            break;
                        case 4://击杀所有反恐精英
                            tvIntro.setText("击杀所有反恐精英");
                            break;
                        case 5://击杀所有恐怖分子
                            tvIntro.setText("击杀所有恐怖分子");
                            break;
                        case 6://平局
                            tvIntro.setText("平局");
                            break;
                        default:
                            break;
                    }
                    layoutIcon.addView(tvIntro,params_1);
                    break;
                case 3://进入游戏
                    LRTextView tvTypeText3 =new LRTextView(mContext);
                    tvTypeText3.setText((gameEventBean.getPlayer()==null?"":gameEventBean.getPlayer().getName())+"进入游戏");
                    tvTypeText3.setTextColor(ContextCompat.getColor(mContext,R.color.color_191B25));
                    layoutIcon.addView(tvTypeText3);
                    break;
                case 4://退出游戏
                    LRTextView tvTypeText4 =new LRTextView(mContext);
                    tvTypeText4.setText((gameEventBean.getPlayer()==null?"":gameEventBean.getPlayer().getName())+"退出游戏");
                    tvTypeText4.setTextColor(ContextCompat.getColor(mContext,R.color.color_9093a2));
                    layoutIcon.addView(tvTypeText4);
                    break;
                // killer, weapon icon and victim
                case 5:
                // Types 5, 7 and 8 all render the same killer, weapon and victim row.
                case 7:
                case 8:
                    LRTextView tvKiller =new LRTextView(mContext);
                    // A killer of type 1 gets a yellow badge and any other type a blue one. A null
                    // killer still adds an empty, uncoloured badge, so the row keeps its order.
                    if(gameEventBean.getKiller()!=null) {
                        tvKiller.setText(gameEventBean.getKiller().getName());
                        if(gameEventBean.getKiller().getType()==1) {
                            tvKiller.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFD301));
                        }else{
                            tvKiller.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4981f2));
                        }
                    }
                    tvKiller.setPadding(style.DP_5,0,style.DP_5,0);
                    tvKiller.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    layoutIcon.addView(tvKiller);

                    // The weapon view is added only when a logo exists, and before the image
                    // loads. Since addView appends, this keeps it between the killer and victim
                    // badges.
                    if(gameEventBean.getWeapon()!=null&&!TextUtils.isEmpty(gameEventBean.getWeapon().getLogo())) {
                        final LRImageView iv=new LRImageView(mContext);
                        LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        param.leftMargin=style.DP_2;
                        param.rightMargin=style.DP_2;
                        param.setMarginStart(style.DP_2);
                        param.setMarginEnd(style.DP_2);
                        layoutIcon.addView(iv,param);
                        // Glide first fetches the logo only to read its intrinsic size.
                        // loadImageWithDefault then loads it into iv at the computed size, with
                        // icon_long_gun as the default.
                        Glide.with(mContext).load(gameEventBean.getWeapon().getLogo()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                int w=resource.getIntrinsicWidth();
                                int h=resource.getIntrinsicHeight();
                                // scale down keeping the aspect ratio, at most DP_50 wide and DP_16 high
                                if(w>style.DP_50){
                                    // Suppose DP_50 were 150 and DP_16 were 48. A 300x60 image
                                    // becomes h=60*150/300=30, w=150, and 30 fits under 48. A
                                    // 100x100 image passes the width check, then becomes
                                    // w=100*48/100=48, h=48. Integer division truncates.
                                    h=h*style.DP_50 /w;
                                    w=style.DP_50;
                                }
                                if(h>style.DP_16){
                                    w=w*style.DP_16 /h;
                                    h=style.DP_16;
                                }
                                iv.loadImageWithDefault(gameEventBean.getWeapon().getLogo(), R.drawable.icon_long_gun,w,h);
                            }
                        });
                    }

                    LRTextView tvKillered =new LRTextView(mContext);
                    // The victim badge uses the same colour rule as the killer badge and is
                    // appended last.
                    if(gameEventBean.getKillered()!=null) {
                        tvKillered.setText(gameEventBean.getKillered().getName());
                        if(gameEventBean.getKillered().getType()==1) {
                            tvKillered.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFD301));
                        }else{
                            tvKillered.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4981f2));
                        }
                    }
                    tvKillered.setPadding(style.DP_5,0,style.DP_5,0);
                    tvKillered.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    layoutIcon.addView(tvKillered);

                    break;
                case 6://放置炸弹
                    LRTextView tvPlayer6 =new LRTextView(mContext);
                    // The planter's badge is always yellow, whatever the player's side.
                    if(gameEventBean.getPlayer()!=null)
                    tvPlayer6.setText(gameEventBean.getPlayer().getName());
                    tvPlayer6.setPadding(style.DP_5,0,style.DP_5,0);
                    tvPlayer6.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tvPlayer6.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_FFD301));
                    layoutIcon.addView(tvPlayer6);

                    LRTextView tvTypeText6 =new LRTextView(mContext);
                    MethodBean.setTextViewSize_28(tvTypeText6);
                    MethodBean.setMargin(tvTypeText6,style.DP_3,0,0,0);
                    tvTypeText6.setTextColor(ContextCompat.getColor(mContext,R.color.color_191B25));
                    // The prefix before the counts is five characters, so index 5 is the first
                    // digit of the CT count. For example, 3 and 2 give a 12-character text. The
                    // first span covers index 5 to 6 ("3"). The second starts at 12-1-1=10 and
                    // covers "2" plus the closing bracket. The larger count is yellow and the
                    // smaller blue; equal counts are both yellow.
                    Spannable sp_6=new SpannableString("放置炸弹（"+gameEventBean.getCtPlayers()+" On "+gameEventBean.getTPlayers()+"）");
                    if(gameEventBean.getCtPlayers()>gameEventBean.getTPlayers()) {
                        sp_6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFD301)),
                                5, 5 + (gameEventBean.getCtPlayers() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp_6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4981f2)),
                                sp_6.length()-(gameEventBean.getTPlayers() + "").length() - 1, sp_6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else if(gameEventBean.getCtPlayers()<gameEventBean.getTPlayers()){
                        sp_6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4981f2)),
                                5, 5 + (gameEventBean.getCtPlayers() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp_6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFD301)),
                                sp_6.length()-(gameEventBean.getTPlayers() + "").length() - 1, sp_6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        sp_6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFD301)),
                                5, 5 + (gameEventBean.getCtPlayers() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp_6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFD301)),
                                sp_6.length()-(gameEventBean.getTPlayers() + "").length() - 1, sp_6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvTypeText6.setText(sp_6);
                    layoutIcon.addView(tvTypeText6);
                    break;
                case 9://拆除炸弹
                    // The defuser's badge is also always yellow.
                    LRTextView tvPlayer9 =new LRTextView(mContext);
                    tvPlayer9.setPadding(style.DP_5,0,style.DP_5,0);
                    if(gameEventBean.getPlayer()!=null)
                    tvPlayer9.setText(gameEventBean.getPlayer().getName());
                    tvPlayer9.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tvPlayer9.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_FFD301));
                    layoutIcon.addView(tvPlayer9);

                    LRTextView tvTypeText9 =new LRTextView(mContext);
                    MethodBean.setTextViewSize_28(tvTypeText9);
                    MethodBean.setMargin(tvTypeText9,style.DP_3,0,0,0);
                    tvTypeText9.setTextColor(ContextCompat.getColor(mContext,R.color.color_191B25));
                    tvTypeText9.setText("拆除炸弹");
                    layoutIcon.addView(tvTypeText9);
                    break;
                // Unknown types leave layoutIcon empty, with only the status icon set above.
                default:
                    break;
            }
        }
    }

    /**
     * The header row holder has no per-item data. Its text size and layout size (DP_100 wide, 0
     * passed as height) are set once here.
     */
    public class StartViewHolder extends RecyclerView.ViewHolder{
        private LRTextView tvStart;
        public StartViewHolder(View itemView) {
            super(itemView);
            tvStart=itemView.findViewById(R.id.tvStart);
            MethodBean.setTextViewSize_20(tvStart);
            MethodBean.setLayoutSize(tvStart,style.DP_100,0);
        }
    }


}
