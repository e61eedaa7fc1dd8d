/*
 * Builds a team profile panel: the constructor inflates the layout, sizes and spaces its rows and
 * lists, then requests the team's data once. On a non-null response the value texts are filled in,
 * the honor list is built and the transfer section is set up; otherwise the empty-data panel is
 * shown. Both transfer tabs share one backing list owned by transferAdapter, which selectPos(int)
 * clears and refills from the incoming or outgoing list while restyling the two tabs. initViews
 * must run before initDatas, because the response callback writes to the views and to
 * transferAdapter that initViews creates.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailsZiLiaoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamHonorActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.PlayerPositionUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 作用：电竞战队资料页面
 */
public class TeamDetailsZiLiaoView extends BaseView implements View.OnClickListener {
    /**
     * Only the four *Text views receive response values; the matching label views are just sized
     * in initViews and never stored.
     */
    private LRTextView ivFullName, tvPlayerText, tvMatchText, tvFullNameText, tvMoneyText;
    private LRTextView tvTransferIn, tvTransferOut;
    private LinearLayout layoutTransfer, layoutHonor;
    private RecyclerView rvHonor, rvTransfer;
    private View line1, line2;
    private BaseRecycleViewAdapter<TeamDetailsZiLiaoBean.TeamHonorListBean> honorAdapter;
    private BaseRecycleViewAdapter<TeamDetailsZiLiaoBean.PlayerTransferListBean> transferAdapter;
    private BaseActivity mContext;
    private String teamId;
    private TeamDetailsZiLiaoBean ziLiaoBean;
    /**
     * Only onClick writes this field, so it starts at 0 whichever tab setAdapterData first
     * selects; it lets a click on the tab already chosen return early.
     */
    private int selectPos;//0转入,1转出
    /**
     * The same list instance is handed to transferAdapter, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<TeamDetailsZiLiaoBean.PlayerTransferListBean> transferListBeans = new ArrayList<>();
    /**
     * Passed on to PlayerPositionUtil to name positions and to DjPlayerDetailActivity when a
     * player is opened.
     */
    private int esType;

    /**
     * Views must exist before initDatas, because its callback writes to them and to
     * transferAdapter.
     */
    public TeamDetailsZiLiaoView(BaseActivity context, String teamId, int type) {
        super(context);
        this.teamId = teamId;
        mContext = context;
        esType = type;
        rootView = View.inflate(context, R.layout.team_details_ziliao_view, null);
        initViews();
        initDatas();
    }

    private void initViews() {
        // Each of the four info rows follows the same pattern: row margins, a 16dp square icon, a
        // size-24 label, and a size-26 value text with 9dp and 15dp side margins. Only the money
        // row adds a bottom margin, closing the block.
        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.layoutFullName), 0, style_2.DP_25, style_2.DP_15, style_2.DP_15, style_2.DP_15, 0);
        ivFullName = rootView.findViewById(R.id.ivFullName);
        MethodBean.setViewMarginWithLinear(true, ivFullName, style_2.DP_16, style_2.DP_16, style_2.DP_6, 0, style_2.DP_9, 0);
        MethodBean.setTextViewSize_18(ivFullName);
        MethodBean.setTextViewSize_24((TextView) rootView.findViewById(R.id.tvFullName));
        tvFullNameText = rootView.findViewById(R.id.tvFullNameText);
        MethodBean.setTextViewSize_26(tvFullNameText);
        MethodBean.setMargin(tvFullNameText,style_2.DP_9, 0, style_2.DP_15, 0);

        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.layoutMatch), 0, style_2.DP_25, style_2.DP_15, style_2.DP_15, style_2.DP_15, 0);
        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.ivMatch), style_2.DP_16, style_2.DP_16, style_2.DP_6, 0, style_2.DP_9, 0);
        MethodBean.setTextViewSize_24((TextView) rootView.findViewById(R.id.tvMatch));
        tvMatchText = rootView.findViewById(R.id.tvMatchText);
        MethodBean.setTextViewSize_26(tvMatchText);
        MethodBean.setMargin(tvMatchText,style_2.DP_9, 0, style_2.DP_15, 0);

        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.layoutPlayer), 0, style_2.DP_25, style_2.DP_15, style_2.DP_15, style_2.DP_15, 0);
        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.ivPlayer), style_2.DP_16, style_2.DP_16, style_2.DP_6, 0, style_2.DP_9, 0);
        MethodBean.setTextViewSize_24((TextView) rootView.findViewById(R.id.tvPlayer));
        tvPlayerText = rootView.findViewById(R.id.tvPlayerText);
        MethodBean.setTextViewSize_26(tvPlayerText);
        MethodBean.setMargin(tvPlayerText, style_2.DP_9, 0, style_2.DP_15, 0);

        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.layoutMoney), 0, style_2.DP_25, style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_13);
        MethodBean.setViewMarginWithLinear(true, rootView.findViewById(R.id.ivMoney), style_2.DP_16, style_2.DP_16, style_2.DP_6, 0, style_2.DP_9, 0);
        MethodBean.setTextViewSize_24((TextView) rootView.findViewById(R.id.tvMoney));
        tvMoneyText = rootView.findViewById(R.id.tvMoneyText);
        MethodBean.setTextViewSize_26(tvMoneyText);
        MethodBean.setMargin(tvMoneyText,style_2.DP_9, 0, style_2.DP_15, 0);

        layoutHonor = rootView.findViewById(R.id.layoutHonor);
        MethodBean.setViewMarginWithLinear(true, layoutHonor, 0, style_2.DP_43, style_2.DP_15, 0, style_2.DP_15, 0);
        MethodBean.setTextViewSize_34((TextView) rootView.findViewById(R.id.tvTransfer));
        LRTextView tvHonorMore = rootView.findViewById(R.id.tvHonorMore);
        MethodBean.setTextViewSize_24(tvHonorMore);
        tvHonorMore.setOnClickListener(this);

        rvHonor = rootView.findViewById(R.id.rvHonor);
        MethodBean.setRvVerticalNoScroll(rvHonor, mContext);
        rvHonor.setPadding(0,0,0,style_2.DP_10);
        // Each honor row gets 14dp on both sides and 4dp above and below, so two neighbouring rows
        // end up 8dp apart.
        rvHonor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style_2.DP_14;
                outRect.top = style_2.DP_4;
                outRect.right = style_2.DP_14;
                outRect.bottom = style_2.DP_4;
            }
        });
        line2 = rootView.findViewById(R.id.line2);

        layoutTransfer = rootView.findViewById(R.id.layoutTransfer);
        MethodBean.setViewMarginWithLinear(true, layoutTransfer, 0, style_2.DP_43, style_2.DP_15, 0, style_2.DP_15, 0);
        LinearLayout layoutSelect = rootView.findViewById(R.id.layoutSelect);
        MethodBean.setMargin(layoutSelect,style_2.DP_74, style_2.DP_20, style_2.DP_14, 0, 0, 0, true);
        MethodBean.setTextViewSize_34((TextView) rootView.findViewById(R.id.tvHonor));
        tvTransferIn = rootView.findViewById(R.id.tvTransferIn);
        MethodBean.setTextViewSize_24(tvTransferIn);
        tvTransferIn.setOnClickListener(this);
        tvTransferOut = rootView.findViewById(R.id.tvTransferOut);
        MethodBean.setTextViewSize_24(tvTransferOut);
        tvTransferOut.setOnClickListener(this);
        rvTransfer = rootView.findViewById(R.id.rvTransfer);
        MethodBean.setRvVerticalNoScroll(rvTransfer, mContext);
        // Reserves 0.5dp under every transfer row, and onDraw paints a separator into that gap.
        rvTransfer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style_2.DP_14;
                outRect.right = style_2.DP_14;
                outRect.bottom = style_2.DP_0_5;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#E7E7E7"));
                // With one row or none, no separator is drawn. Each line's y is the running sum of
                // row heights plus the gaps already passed, not the children's on-screen
                // positions. With 55dp rows: the first line is at 55, top becomes 55.5, the second
                // at 110.5, and so on.
                if (parent.getChildCount()>1) {
                    int top=0;
                    for (int x = 0; x < parent.getChildCount(); x++) {
                        if (parent.getChildAt(x) != null) {
                            top+=parent.getChildAt(x).getHeight();
                            c.drawLine(0, top, WxApplication.WIDTH, top + style_2.DP_0_5, paint);
                        }
                        top+=style_2.DP_0_5;
                    }
                }
            }
        });
        // The adapter starts with the empty shared list; rows only appear once selectPos fills it
        // after the response arrives.
        transferAdapter = new BaseRecycleViewAdapter<TeamDetailsZiLiaoBean.PlayerTransferListBean>(mContext, R.layout.transfer_item_view, transferListBeans) {
            @Override
            public void convert(BaseViewHolder holder, final TeamDetailsZiLiaoBean.PlayerTransferListBean bean) {
                MethodBean.setLayoutSize(holder.itemView, 0, style_2.DP_55);
                LRImageView ivHead = holder.getView(R.id.ivHead);
                MethodBean.setViewMarginWithRelative(true, ivHead, style_2.DP_40, style_2.DP_40, 0, 0, style_2.DP_9, 0);
                ivHead.loadDataHeaderRound(bean.getLogo(), R.drawable.icon_team_default_head);
                LRTextView tvName = holder.getView(R.id.tvName);
                MethodBean.setTextViewSize_28(tvName);
                tvName.setText(bean.getName());
                LRTextView tvTeamName = holder.getView(R.id.tvTeamName);
                MethodBean.setTextViewSize_26(tvTeamName);
                MethodBean.setMargin(tvTeamName,style_2.DP_10,0,0,0);
                tvTeamName.setText(bean.getTeamNameX());
                LRTextView tvPosition = holder.getView(R.id.tvPosition);
                MethodBean.setTextViewSize_22(tvPosition);
                MethodBean.setMargin(tvPosition,0,style_2.DP_2,0,0);
                // The same position value can give different names depending on esType.
                tvPosition.setText(PlayerPositionUtil.getPositionName(esType, bean.getPosition()));
                LRTextView tvTime = holder.getView(R.id.tvTime);
                MethodBean.setTextViewSize_22(tvTime);
                MethodBean.setMargin(tvTime,style_2.DP_10,0,0,0);
                tvTime.setText(TimeUtils.getYmd(bean.getTransferTime()));

                // Tapping the name or the avatar opens that player's detail page; tapping the team
                // name opens the team carried by the transfer row. The numeric ids become strings
                // through concatenation with "".
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DjPlayerDetailActivity.launch(mContext, esType, bean.getPlayerId() + "");
                    }
                });
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DjPlayerDetailActivity.launch(mContext, esType, bean.getPlayerId() + "");
                    }
                });
                tvTeamName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamDataActivity.launch(mContext, bean.getTeamID() + "");

                    }
                });
            }
        };
        rvTransfer.setAdapter(transferAdapter);
    }

    @Override
    public void initDatas() {
        NetWorkFactory_2.getESTeamData(mContext, teamId, 1, -1, new RequestService.ObjectCallBack<TeamDetailsZiLiaoBean>() {
            @Override
            public boolean onObjectCache(BaseBean<TeamDetailsZiLiaoBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<TeamDetailsZiLiaoBean> bean) {
                // A null wrapper and a null payload are both treated as no data.
                boolean succeed = bean != null && bean.getData() != null;
                if (succeed) {
                    ziLiaoBean = bean.getData();
                    tvFullNameText.setText(ziLiaoBean.getTeamName());
                    tvMatchText.setText(ziLiaoBean.getRegionName());
                    // Everything from the first dot on is cut off, so "23.6" shows "23" and "25"
                    // shows as is. An empty or null age shows "0".
                    tvPlayerText.setText(TextUtils.isEmpty(ziLiaoBean.getPlayerAge()) ? "0" : (ziLiaoBean.getPlayerAge().contains(".") ? ziLiaoBean.getPlayerAge().substring(0, ziLiaoBean.getPlayerAge().indexOf(".")) : ziLiaoBean.getPlayerAge()));
                    tvMoneyText.setText(ziLiaoBean.getTotalEarnings());
                    // Runs after the text fields are set, and reads the ziLiaoBean just assigned
                    // above.
                    setAdapterData();
                } else {
                    // The success path never hides this panel again; it is only turned visible
                    // here.
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            // Failure, cancellation and completion change nothing, so after a failed request the
            // panel stays as inflated, without the empty-data panel.
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    private void setAdapterData() {
        // The honor adapter is created here from the response's own list, unlike the transfer
        // adapter, which uses a shared copy. The honor header, list and line2 divider are shown or
        // hidden together.
        if (ziLiaoBean.getTeamHonorList() != null && ziLiaoBean.getTeamHonorList().size() > 0) {
            layoutHonor.setVisibility(View.VISIBLE);
            rvHonor.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            honorAdapter = new BaseRecycleViewAdapter<TeamDetailsZiLiaoBean.TeamHonorListBean>(mContext,
                    R.layout.honor_ziliao_item, ziLiaoBean.getTeamHonorList()) {
                @Override
                public void convert(BaseViewHolder holder, final TeamDetailsZiLiaoBean.TeamHonorListBean bean) {
                    MethodBean.setLayoutSize(holder.itemView, 0, style_2.DP_33);
                    ImageView ivIcon = holder.getView(R.id.ivIcon);
                    MethodBean.setViewMarginWithRelative(true, ivIcon, style_2.DP_16, style_2.DP_16, style_2.DP_4, 0, style_2.DP_5, 0);
                    LRTextView tvName = holder.getView(R.id.tvName);
                    MethodBean.setTextViewSize_28(tvName);
                    MethodBean.setViewMarginWithRelative(true, tvName, style_2.DP_70, 0, 0, 0, style_2.DP_9, 0);
                    LRTextView tvTime = holder.getView(R.id.tvTime);
                    MethodBean.setTextViewSize_24(tvTime);
                    MethodBean.setViewMarginWithRelative(true, tvTime, style_2.DP_70, 0, style_2.DP_9, 0, style_2.DP_15, 0);
                    LRTextView tvComptionName = holder.getView(R.id.tvComptionName);
                    MethodBean.setTextViewSize_28(tvComptionName);
                    // The ranking can come as a plain number or an ordinal text. "1" or "1st", "2"
                    // or "2nd", and "3" or "3-4th" each get their own icon, fixed label and
                    // background. Anything else falls through to the generic icon and background.
                    if (bean.getRanking().equals("1") || bean.getRanking().equals("1st")) {
                        ivIcon.setImageResource(R.drawable.icon_team_rank_1);
                        tvName.setText("冠军");
                        holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_team_sort_guanjun));
                    } else if (bean.getRanking().equals("2") || bean.getRanking().equals("2nd")) {
                        ivIcon.setImageResource(R.drawable.icon_team_rank_2);
                        tvName.setText("亚军");
                        holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_team_sort_yajun));
                    } else if (bean.getRanking().equals("3") || bean.getRanking().equals("3-4th")) {
                        ivIcon.setImageResource(R.drawable.icon_team_rank_3);
                        tvName.setText("季军");
                        holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_team_sort_jijun));
                    } else {
                        ivIcon.setImageResource(R.drawable.icon_team_rank_no);
                        holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_team_sort_other));
                        // Rankings that already carry a suffix are shown unchanged, so "5th" stays
                        // "5th", while a bare "4" gets the suffix appended and shows as "4名".
                        if (bean.getRanking().endsWith("th") || bean.getRanking().endsWith("名")) {
                            tvName.setText(bean.getRanking());
                        } else {
                            tvName.setText(bean.getRanking() + "名");
                        }
                    }
                    tvComptionName.setText(bean.getCompetetionName());
                    // Only month and day are shown for an honor, while transfer rows use
                    // TimeUtils.getYmd.
                    tvTime.setText(TimeUtils.getMd(bean.getHonorDate()));
                }
            };
            rvHonor.setAdapter(honorAdapter);
        } else {
            layoutHonor.setVisibility(View.GONE);
            rvHonor.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // The transfer section is shown when at least one direction has entries. The incoming tab
        // is preferred; with no incoming entries the outgoing list is shown instead.
        if ((ziLiaoBean.getPlayerTransferInList() != null && ziLiaoBean.getPlayerTransferInList().size() > 0) || (ziLiaoBean.getPlayerTransferOutList() != null && ziLiaoBean.getPlayerTransferOutList().size() > 0)) {
            layoutTransfer.setVisibility(View.VISIBLE);
            rvTransfer.setVisibility(View.VISIBLE);
            // Each tab is only set VISIBLE when its list has entries; otherwise it keeps whatever
            // visibility the layout gives it.
            if (ziLiaoBean.getPlayerTransferInList() != null && ziLiaoBean.getPlayerTransferInList().size() > 0) {
                tvTransferIn.setVisibility(View.VISIBLE);
                selectPos(0);
            } else {
                selectPos(1);
            }
            if (ziLiaoBean.getPlayerTransferOutList() != null && ziLiaoBean.getPlayerTransferOutList().size() > 0) {
                tvTransferOut.setVisibility(View.VISIBLE);
            }
        } else {
            layoutTransfer.setVisibility(View.GONE);
            rvTransfer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns before the response arrives, since there are no lists to copy yet. Otherwise it
     * highlights the chosen tab, dims the other, and swaps the shared list's contents before
     * notifying the adapter.
     */
    private void selectPos(int pos) {
        if (ziLiaoBean == null) {
            return;
        }
        if (pos == 0) {
            tvTransferIn.setBackgroundResource(R.drawable.shape_ffca3b_corner_17);
            // A resource id of 0 removes the other tab's background, so only one tab shows the
            // highlight shape at a time.
            tvTransferOut.setBackgroundResource(0);
            tvTransferIn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTransferOut.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
            transferListBeans.clear();
            transferListBeans.addAll(ziLiaoBean.getPlayerTransferInList());
            transferAdapter.notifyDataSetChanged();
        } else {
            tvTransferIn.setBackgroundResource(0);
            tvTransferOut.setBackgroundResource(R.drawable.shape_ffca3b_corner_17);
            tvTransferOut.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTransferIn.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
            transferListBeans.clear();
            transferListBeans.addAll(ziLiaoBean.getPlayerTransferOutList());
            transferAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * A click on the tab that is already selected returns at once, so the list is neither cleared
     * nor redrawn. Only a real change updates the field and then refills the list.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTransferIn) {
            if (selectPos == 0) {
                return;
            }
            selectPos = 0;
            selectPos(0);
        } else if (v.getId() == R.id.tvTransferOut) {
            if (selectPos == 1) {
                return;
            }
            selectPos = 1;
            selectPos(1);
        } else if (v.getId() == R.id.tvHonorMore) {
            // The team id given to the constructor is passed on to TeamHonorActivity.
            TeamHonorActivity.launch(mContext, teamId);
        }
    }
}
