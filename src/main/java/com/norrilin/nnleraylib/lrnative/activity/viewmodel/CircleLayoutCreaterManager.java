/*
 * Creates list adapters for the circle and data screens through one lazily created shared
 * instance. Most methods only construct a named adapter class from their arguments. Six build
 * anonymous BaseRecycleViewAdapter subclasses whose convert binds one bean onto an item layout.
 * Those bindings size views from the StyleNumbers dimensions the instance holds and pick
 * backgrounds, text and visibility from each bean's fields. The two post-list adapters send follow
 * or unfollow through OperationManagementTools; on success they flip the item's isFlow flag and
 * redraw, and the first also broadcasts the circle name as added or removed.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.data.DataFootRightBean;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.data.UserHeroBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.user.AiteListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.BasketTeamRightItemAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataFootBallPlayerLeftDataAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataRightHeaderAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataSingleLeftAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataSingleRightAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataUserHeroPlayerLeftAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataUserHeroPlayerRightAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.LeagueAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.LeagueGroupAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.PlayerRightItemAdapter;
import com.norrilin.nnleraylib.lrnative.activity.user.AiteListActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.adapter.AiteListAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.CircleTextView;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class CircleLayoutCreaterManager {
    /**
     * Holds the single instance; it stays null until the first getInstance call creates it, and
     * every later call returns that same object.
     */
    private static CircleLayoutCreaterManager manager;
    /**
     * Fetched once in the private constructor. The left-tab and post-list adapters read its
     * dimension fields each time a row is bound, not when the adapter is created.
     */
    private StyleNumbers style;

    private BaseRecycleViewAdapter<IndexTabsBean.DataBean> tabsListAdapter;

    private CircleLayoutCreaterManager() {
        style = StyleNumbers.getInstance();
    }

    public static CircleLayoutCreaterManager getInstance() {
        if (null == manager) {
            manager = new CircleLayoutCreaterManager();
        }
        return manager;
    }

    /**
     * Rows show the tab name and a CircleTextView painted with the item's tag color. The color
     * string goes straight to Color.parseColor, so each item needs a color that parseColor
     * accepts, such as "#RRGGBB"; anything else makes binding throw.
     */
    public BaseRecycleViewAdapter<DataLeagueBean.MatchResultBean> getDotListAdapter(Context context, List<DataLeagueBean.MatchResultBean> list) {
        return new BaseRecycleViewAdapter<DataLeagueBean.MatchResultBean>(context, R.layout.data_dotitem, list) {
            @Override
            public void convert(BaseViewHolder holder, final DataLeagueBean.MatchResultBean item) {
                holder.setText(R.id.tvDot, item.getTabName());
                CircleTextView presspoint = (CircleTextView) holder.getView(R.id.tvPoint);
                presspoint.setBackgroundColor(Color.parseColor(item.getTagColor()));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
    }


    /**
     * Like the other one-line getters here, it passes its arguments straight to the adapter's
     * constructor. This one keeps the same argument order, with the list first and the context
     * second.
     */
    public DataFootBallPlayerLeftDataAdapter getFootLeftTabAdapter(List<DjyDataPlayerBean.LeftTabBean> list, Context context, DataFootBallPlayerLeftDataAdapter.DataPlayerLeftTab dataPlayerLeftTab) {
        return new DataFootBallPlayerLeftDataAdapter(list, context, dataPlayerLeftTab);
    }

    public PlayerRightItemAdapter getFootPlayerRightAdapter(List<DjyDataPlayerBean> list, Context context, int sport) {
        return new PlayerRightItemAdapter(list, context, sport);
    }

    public DataUserHeroPlayerRightAdapter getDataRightUserHeroPlayerRightAdapter(List<UserHeroBean.PlayerDatasBean> list, Context context, int sport) {
        return new DataUserHeroPlayerRightAdapter(list, context, sport);
    }

    public LeagueAdapter getLeagueAdapter(List<DataLeagueBean.LeagueMatchListDataBean.LeagueMatchListBean> list, Context context) {
        return new LeagueAdapter(list, context);
    }


    public DataRightHeaderAdapter getDataRightData(List<DataFootRightBean.ListBean.GroupDataBean> dtata, Context context) {
        return new DataRightHeaderAdapter(dtata, context);
    }

    public BasketTeamRightItemAdapter getTeamHeaderRight(List<DataFootRightBean.ListBean.GroupDataBean> dtata, Context context) {
        return new BasketTeamRightItemAdapter(dtata, context);
    }

    /**
     * Binds the left tab column. The selected row gets a visible indicator line on a white
     * background, and every other row hides the line on color_F2F2F2.
     */
    public BaseRecycleViewAdapter<AllCircleDetailListBean> getAllLeftAdapter(Context context, List<AllCircleDetailListBean> dataList) {
        // The two colors are resolved once per adapter and captured by the anonymous subclass, so
        // binding does no resource lookups for them.
        final int itemChckColor = ContextCompat.getColor(context, R.color.white);
        final int itemNochckColor = ContextCompat.getColor(context, R.color.color_F2F2F2);

        return new BaseRecycleViewAdapter<AllCircleDetailListBean>(context, R.layout.item_allcircle_left, dataList) {
            @Override
            public void convert(BaseViewHolder holder, AllCircleDetailListBean allCircleDetailListBean) {
                //最外层布局
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.circle_LeftTab);
                // The row's size comes from style.find_style_170 and style.circle_style_86 each
                // time a row is bound.
                MethodBean.setViewWidthAndHeightRelativeLayout(linearLayout, style.find_style_170, style.circle_style_86);

                //选中标识线
                LRTextView lineIv = (LRTextView) holder.getView(R.id.tvAllCircleLeftLine);
                MethodBean.setViewWidthAndHeightLinearLayout(lineIv, style.data_style_4, 0);
                //修改字体大小
                LRTextView name = (LRTextView) holder.getView(R.id.tvAllCircleType);
                MethodBean.setTextViewSize_26(name);
                // Both branches set the line's visibility and the name's background. A reused row
                // therefore always reflects the current item's isSelected and never keeps the
                // previous item's state.
                if (allCircleDetailListBean.isSelected()) {
                    lineIv.setVisibility(View.VISIBLE);
                    name.setBackgroundColor(itemChckColor);
                } else {
                    lineIv.setVisibility(View.GONE);
                    name.setBackgroundColor(itemNochckColor);
                }
                name.setText(allCircleDetailListBean.getTabName());
            }
        };
    }

    /**
     * Binds one circle per row: picture, name, introduction, discussion and follow counts, and a
     * follow button. A circle id of "-1" gets special handling: the discussion field shows 新话题
     * ("new topic"), the follow count is blank and the follow button is invisible.
     */
    public BaseRecycleViewAdapter<AllCircleDetailListBean> getPostListAdapter(Context context, List<AllCircleDetailListBean> dataList) {
        return new BaseRecycleViewAdapter<AllCircleDetailListBean>(context, R.layout.attent_post_item, dataList) {
            @Override
            public void convert(final BaseViewHolder holder, final AllCircleDetailListBean dataBean) {
                LRImageView postIv = (LRImageView) holder.getView(R.id.ivPostIcon);
                // Loads the circle picture, with R.drawable.post_default passed as the default
                // image.
                postIv.loadImageWithDefault(dataBean.getCirclePic(), R.drawable.post_default, 12);
                LRTextView postTitle = (LRTextView) holder.getView(R.id.tvPostTitle);
                postTitle.setHtColor(R.color.black);
                MethodBean.setTextViewSize_26(postTitle);
                postTitle.setNoChanged(true);
                postTitle.setText(dataBean.getCircleName());

                LRTextView tvIntroduction = (LRTextView) holder.getView(R.id.tvIntroduction);
                MethodBean.setTextViewSize_20(tvIntroduction);
                // The text is cleared first because rows are reused. Without this, an item with an
                // empty introduction would show the previous item's introduction.
                tvIntroduction.setText("");
                if (!TextUtils.isEmpty(dataBean.getIntroduction())) {
                    tvIntroduction.setText(dataBean.getIntroduction());
                }

                LRTextView postTlun = (LRTextView) holder.getView(R.id.tvPostTlun);
                MethodBean.setTextViewSize_20(postTlun);
                // The || short-circuits, so an empty post count shows 新话题 before getCircleId is
                // checked. For example, postCount "15" with circleId "8" gives "讨论 : 15".
                if (TextUtils.isEmpty(dataBean.getPostCount()) || dataBean.getCircleId().equals("-1")) {
                    postTlun.setText("新话题");
                } else {

                    postTlun.setText("讨论 : " + dataBean.getPostCount());
                }

                LRTextView tvPostAttent = (LRTextView) holder.getView(R.id.tvPostAttent);
                MethodBean.setTextViewSize_20(tvPostAttent);
                // This follows the same rule as the discussion count, except that the empty case
                // clears the text rather than showing a label.
                if (TextUtils.isEmpty(dataBean.getFollowCount()) || dataBean.getCircleId().equals("-1")) {
                    tvPostAttent.setText("");
                } else {

                    tvPostAttent.setText("关注 : " + dataBean.getFollowCount());
                }

                LRTextView postAttent = (LRTextView) holder.getView(R.id.ivPostAttent);
                MethodBean.setTextViewSize_24(postAttent);
                // For a followed circle (isFlow 1), the button shows only the attention1_red
                // background with no text. For any other value it shows "+ 关注" on
                // shape_color_47a7ff_32.
                if (!dataBean.getCircleId().equals("-1")) {
                    postAttent.setVisibility(View.VISIBLE);
                    if (dataBean.getIsFlow() == 1) {
                        postAttent.setText("");
                        postAttent.setBackgroundResource(R.drawable.attention1_red);
                    } else {
                        postAttent.setText("+ 关注");
                        postAttent.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so "-1" rows keep the
                    // same layout as the others.
                    postAttent.setVisibility(View.INVISIBLE);
                }

                postAttent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The circle id is read from mDataList at the holder's adapter position
                        // when the click happens. The current followed state (isFlow == 1) is
                        // passed as the boolean, so the call acts on the state the row shows.
                        OperationManagementTools.userFarouriteAction(mContext, mDataList.get(holder.getAdapterPosition()).getCircleId(),
                                203, dataBean.getIsFlow() == 1, "", new ActionCallBack() {
                                    @Override
                                    public void onSuccess(String message) {

                                        // The request is asynchronous, and the list may have
                                        // changed by the time it succeeds. The item is looked up
                                        // again, so only a row still in the list is updated.
                                        int position = mDataList.indexOf(dataBean);
                                        if (position >= 0) {
                                            //刷新数据
                                            mDataList.get(position).setIsFlow(dataBean.getIsFlow() == 1 ? 0 : 1);
                                            // Only the changed row is redrawn. Its convert runs
                                            // again and swaps the button between followed and
                                            // unfollowed looks.
                                            notifyItemChanged(position);
                                            // The flag has already been flipped at this point, so
                                            // a value of 1 means the circle was just followed. For
                                            // example, isFlow 0 becomes 1 and sendAddHuati gets
                                            // the circle name; isFlow 1 becomes 0 and
                                            // sendRemoveHuati gets it instead.
                                            if (mDataList.get(position).getIsFlow() == 1) {
                                                BroadCastUtils.sendAddHuati(mContext, mDataList.get(position).getCircleName());
                                            } else {
                                                BroadCastUtils.sendRemoveHuati(mContext, mDataList.get(position).getCircleName());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        // On failure the list is left unchanged and the error text
                                        // is shown as a short toast.
                                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
            }
        };
    }


    /**
     * Passes the activity, list and click listener straight to the AiteListAdapter constructor.
     */
    public AiteListAdapter getAiteListAdapter(BaseActivity activity, List<AiteListBean> dataLists, AiteListActivity.clickAiteItemListener listener) {
        return new AiteListAdapter(activity, dataLists, listener);
    }

    /**
     * This method is static, unlike the other getters, because its binding reads nothing from the
     * instance. Each row shows the user's round head image and nickname, and a click on the row
     * reports the user.
     */
    public static BaseRecycleViewAdapter<UserBean> getAiteItemAdapter(Context context, List<UserBean> dataList, AiteListActivity.clickAiteItemListener listener) {
        return new BaseRecycleViewAdapter<UserBean>(context, R.layout.aite_item, dataList) {
            @Override
            public void convert(BaseViewHolder holder, final UserBean userData) {
                LRImageView ivIcon = (LRImageView) holder.getView(R.id.ivIcon);
                final IconTextView tvIcon = (IconTextView) holder.getView(R.id.tvIcon);
                // Hidden at the start of every bind, so a reused row does not keep a fallback icon
                // that an earlier failed load made visible.
                tvIcon.setVisibility(View.GONE);

                // Returning true from onLoadFailed marks the failure as handled by this listener.
                // The nickname-based IconTextView is then shown in place of the image.
                ivIcon.loadCircleHeadWithListener(userData.getHeadImageUrl(), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        tvIcon.setVisibility(View.VISIBLE);
                        tvIcon.setIconText26(userData.getNickName());
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded head image into the view as
                        // usual.
                        return false;
                    }
                });
                ((LRTextView) holder.getView(R.id.tvName)).setText(userData.getNickName());
                holder.getView(R.id.rlAiteLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener is allowed; clicks are then ignored.
                        if (listener != null) {
                            listener.onSearch(userData);
                        }
                    }
                });
            }
        };
    }


    /**
     * Has the same structure as getAllLeftAdapter, but the unselected background is color_f7f7f7.
     * The indicator line is painted color_43d1b7, and the name text turns color_292929 when
     * selected and color_666666 otherwise.
     */
    public BaseRecycleViewAdapter<AllCircleDetailListBean> getXQMLeftAdapter(Context context, List<AllCircleDetailListBean> dataList) {
        final int itemChckColor = ContextCompat.getColor(context, R.color.white);
        final int itemNochckColor = ContextCompat.getColor(context, R.color.color_f7f7f7);

        return new BaseRecycleViewAdapter<AllCircleDetailListBean>(context, R.layout.item_allcircle_left, dataList) {
            @Override
            public void convert(BaseViewHolder holder, AllCircleDetailListBean allCircleDetailListBean) {
                //最外层布局
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.circle_LeftTab);
                MethodBean.setViewWidthAndHeightRelativeLayout(linearLayout, style.find_style_170, style.circle_style_86);

                //选中标识线
                LRTextView lineIv = (LRTextView) holder.getView(R.id.tvAllCircleLeftLine);
                // The line color is applied on every bind, before the line is sized and its
                // visibility is set.
                lineIv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_43d1b7));
                MethodBean.setViewWidthAndHeightLinearLayout(lineIv, style.data_style_4, 0);
                //修改字体大小
                LRTextView name = (LRTextView) holder.getView(R.id.tvAllCircleType);
                MethodBean.setTextViewSize_26(name);
                // Both branches set visibility, background and text color, so a reused row never
                // carries the previous item's selection styling.
                if (allCircleDetailListBean.isSelected()) {
                    lineIv.setVisibility(View.VISIBLE);
                    name.setBackgroundColor(itemChckColor);
                    name.setTextColor(ContextCompat.getColor(mContext, R.color.color_292929));
                } else {
                    lineIv.setVisibility(View.GONE);
                    name.setBackgroundColor(itemNochckColor);
                    name.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));

                }
                name.setText(allCircleDetailListBean.getTabName());
            }
        };
    }

    /**
     * Has the same count rules as getPostListAdapter, but there is no introduction and the title
     * is larger. The ivPostAttent button is always hidden; following goes through tvFollow
     * instead, and success sends no broadcast.
     */
    public BaseRecycleViewAdapter<AllCircleDetailListBean> getXQMPostListAdapter(Context context, List<AllCircleDetailListBean> dataList) {
        return new BaseRecycleViewAdapter<AllCircleDetailListBean>(context, R.layout.attent_post_item, dataList) {
            @Override
            public void convert(final BaseViewHolder holder, final AllCircleDetailListBean dataBean) {
                LRImageView postIv = (LRImageView) holder.getView(R.id.ivPostIcon);
                postIv.loadImageWithDefault(dataBean.getCirclePic(), R.drawable.post_default, 12);

                LRTextView postTitle = (LRTextView) holder.getView(R.id.tvPostTitle);
                MethodBean.setTextViewSize_30(postTitle);
                postTitle.setText(dataBean.getCircleName());

                LRTextView postTlun = (LRTextView) holder.getView(R.id.tvPostTlun);
                MethodBean.setTextViewSize_20(postTlun);
                postTlun.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                if (TextUtils.isEmpty(dataBean.getPostCount()) || dataBean.getCircleId().equals("-1")) {
                    postTlun.setText("新话题");
                } else {

                    postTlun.setText("讨论 : " + dataBean.getPostCount());
                }

                LRTextView tvPostAttent = (LRTextView) holder.getView(R.id.tvPostAttent);
                MethodBean.setTextViewSize_20(tvPostAttent);
                tvPostAttent.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                if (TextUtils.isEmpty(dataBean.getFollowCount()) || dataBean.getCircleId().equals("-1")) {
                    tvPostAttent.setText("");
                } else {

                    tvPostAttent.setText("关注 : " + dataBean.getFollowCount());
                }

                View postAttent = holder.getView(R.id.ivPostAttent);
                postAttent.setVisibility(View.GONE);

                final LRTextView tvFollow = (LRTextView) holder.getView(R.id.tvFollow);
                // Sets tvFollow to style.DP_53 by style.DP_23 on every bind.
                MethodBean.setLayoutSize(tvFollow, style.DP_53, style.DP_23);

                // A followed circle shows the attentionm background with no text. Any other circle
                // shows R.string.follow on bg_radius_43d1b7. For id "-1" the view is made
                // invisible, which keeps its space.
                if (!dataBean.getCircleId().equals("-1")) {
                    tvFollow.setVisibility(View.VISIBLE);
                    if (dataBean.getIsFlow() == 1) {
                        tvFollow.setBackgroundResource(R.drawable.attentionm);
                        tvFollow.setText("");
                    } else {
                        tvFollow.setBackgroundResource(R.drawable.bg_radius_43d1b7);
                        tvFollow.setText(R.string.follow);
                    }
                } else {
                    tvFollow.setVisibility(View.INVISIBLE);
                }

                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the first post list, the id comes from the clicked position and
                        // the boolean reports whether the circle is currently followed.
                        OperationManagementTools.userFarouriteAction(mContext, mDataList.get(holder.getAdapterPosition()).getCircleId(),
                                203, dataBean.getIsFlow() == 1, "", new ActionCallBack() {
                                    @Override
                                    public void onSuccess(String message) {
                                        //刷新数据
                                        int position = mDataList.indexOf(dataBean);
                                        if (position >= 0) {
                                            mDataList.get(position).setIsFlow(dataBean.getIsFlow() == 1 ? 0 : 1);
                                            // Redraws every row, not just the changed one, so each
                                            // row is bound again from the updated flags.
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
                View line = holder.getView(R.id.line);
                // Sets the divider's margins to style.DP_16 and style.DP_17, with zero for the
                // other two sides.
                MethodBean.setLayoutMargin(line, style.DP_16, 0, style.DP_17, 0);
            }
        };
    }


    public LeagueGroupAdapter getLeagueGroupAdapter(List<DataLeagueBean.LeagueMatchListDataGroupBean> list, Context context) {

        return new LeagueGroupAdapter(list, context);
    }

    /**
     * The context comes first here, but the adapter constructor takes the list first. The
     * arguments are reordered to match.
     */
    public DataUserHeroPlayerLeftAdapter getDataLeftUserHeroAdapter(Context context, List<UserHeroBean.UseHeroGroupsBean.HeroListBean> leftTabList, DataUserHeroPlayerLeftAdapter.DataPlayerLeftTab tabCallBack) {
        return new DataUserHeroPlayerLeftAdapter(leftTabList, context, tabCallBack);

    }

    /**
     * Unlike most wrappers, DataSingleRightAdapter's constructor takes the context first, followed
     * by the list, sport type and callback.
     */
    public DataSingleRightAdapter getDataSingleRightAdapter(Context context, List<DjyDataPlayerBean> list, int sportType, DataSingleRightAdapter.DataSingleRightCallback rightCallback) {
        return new DataSingleRightAdapter(context, list, sportType, rightCallback);
    }

    /**
     * DataSingleLeftAdapter's constructor also takes the context first, then the list and sport
     * value.
     */
    public DataSingleLeftAdapter getDataSingleLeftAdapter(Context context, List<DjyDataPlayerBean> list, int sport) {
        return new DataSingleLeftAdapter(context, list, sport);
    }


}
