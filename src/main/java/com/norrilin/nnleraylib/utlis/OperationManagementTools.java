/*
 * Collects static helpers shared across the app: routing a clicked feed item to a screen chosen by
 * its act code, building single-column option pickers and a year-month time picker, opening the
 * gallery picker and turning its results into upload beans, and wrapping favourite, like,
 * reservation and delete requests. For each of those requests, a response code of 200 is mapped to
 * a success callback and everything else to a failure callback. State is shared through static
 * fields. jumpToView appends the clicked bean and its adapter to DATABEANS and DATAADAPTERS in
 * pairs. pvOptions and timePickerView hold the last-built picker, and the custom buttons of that
 * picker read the field when clicked.
 */
package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.data.DataCompetitionRoundListBean;
import com.norrilin.nnleraylib.bean.data.UserHeroBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.match.DjPlayerDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.menu.ESDataCompListBean;
import com.norrilin.nnleraylib.bean.user.FavouriteActionBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrbean.UploadFiledBean;
import com.norrilin.nnleraylib.lrnative.activity.DetailPostActivity2;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.VideoDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.FishImageDetailsActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.PlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.IndexColumnDetailActiviy;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialTopicHomeActivity;
import com.norrilin.nnleraylib.lrnative.activity.video.VideoListActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomDialogNew;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.xutils.common.Callback;

/**
 * 描  述：所有公共方法都放在这里
 */

public class OperationManagementTools {

    /**
     * Routes a clicked feed item by bean.getAct(). For most detail-style codes it first calls
     * CacheManager.changeItemClickStatus, then queues the bean and its adapter, opens the screen,
     * and last passes the bean with its act code to CacheManager.saveToSql. A null bean throws at
     * the switch, because getAct is called on it before anything else.
     */
    public static void jumpToView(Context context, DisplayDatas bean, RecyclerView.Adapter itemAdapter) {

        // ConcurrentLinkedQueue rejects null elements, so a null adapter is swapped for an empty
        // placeholder before any path queues it. Without this, DATAADAPTERS.add would throw
        // NullPointerException after DATABEANS.add had already succeeded, leaving the two queues
        // with different lengths.
        if (itemAdapter == null) {
            itemAdapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The placeholder creates no holders and reports zero items; it exists only to
                    // fill the adapter slot of the pair.
                    return null;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 0;
                }
            };
        }

        // Codes 2 and 28 do nothing. Codes 5, 19 and 20 open the web URL. Codes 6, 22 and 53 open
        // their screens without touching click status, the queues or saveToSql. Codes 4 to 26 in
        // the long list below, and 32, 40, 43 and 47, take exactly the steps of the default
        // branch.
        switch (bean.getAct()) {
            case 2:
                break;
            // Code 3 opens the live room for bean.getMatch() and records the bean, but it neither
            // changes its click status nor queues it.
            case 3:
                //跳转直播间
                LiveActivity.lauch(context, bean.getMatch());
                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
            // These codes behave like the default branch: mark the item clicked, queue the bean
            // and adapter together, open the post detail with type 0, then save.
            case 4:
            case 7:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 21:
            case 24:
            case 25:
            case 26:
                CacheManager.changeItemClickStatus(bean);

                // Every path that queues adds the bean and then the adapter in the same step, so
                // both queues grow by one together and entry n of each comes from the same click.
                DATABEANS.add(bean);
                DATAADAPTERS.add(itemAdapter);

                // Arguments go in the order publish time, content id, detail type; type 0 is used
                // here and in most branches, while codes 33 and 23 pass 4.
                DetailPostActivity2.lauch(context, bean.getPubtime(), bean.getContentid(), 0);
                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
            case 5:
                WebViewActivity.lauch4Ad(context, bean.getWebUrl());
                break;
            case 6:
                FishImageDetailsActivity.lauch(context, bean.getContentid(), bean.getPubtime());
                break;
            // Video codes open the video detail with the content id, publish time, icon URL and
            // title, after the same mark-and-queue steps as the default.
            case 8:
            case 9:
            case 10:
                CacheManager.changeItemClickStatus(bean);

                DATABEANS.add(bean);
                DATAADAPTERS.add(itemAdapter);

                // Unlike the post detail, the video screen receives the icon URL and title as well
                // as the content id and publish time.
                VideoDetailActivity.lauch(context, bean.getContentid(), bean.getPubtime(), bean.getIconUrl(), bean.getTitle());
                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
            case 19:
            case 20:
                WebViewActivity.lauch4Ad(context, bean.getWebUrl());
                break;
            case 22:
                VideoListActivity.lauch(context, bean.getContentid(), bean.getTitle());
                break;
            // With a non-empty subject id the item opens the special topic home, and nothing is
            // queued or saved. With an empty or null id it falls back to the post detail exactly
            // like the default branch.
            case 27:
                CacheManager.changeItemClickStatus(bean);
                if (!TextUtils.isEmpty(bean.getSubjectId())) {
                    skipSpecialTopicHomeActivity(context, bean.getSubjectId());
                } else {
                    DATABEANS.add(bean);
                    DATAADAPTERS.add(itemAdapter);

                    DetailPostActivity2.lauch(context, bean.getPubtime(), bean.getContentid(), 0);
                    CacheManager.saveToSql(context,bean,bean.getAct());
                }

                break;
            case 28:
                break;
            // Code 44 enters the live room only when a match exists and its id is neither empty
            // nor "0". For example, a match id of "0" goes to the post detail and is queued
            // instead. Both branches are saved afterwards, but only the detail branch queues the
            // bean and adapter.
            case 44:
                CacheManager.changeItemClickStatus(bean);
                // The "0" check is written as "0".equals(...), so a null match id passes that test
                // and is then caught by TextUtils.isEmpty.
                if (bean.getMatch() != null && !"0".equals(bean.getMatch().getMatchId())&&!TextUtils.isEmpty(bean.getMatch().getMatchId())) {  //有直播数据进入直播间
                    LiveActivity.lauch(context, bean.getMatch());
                } else {
                    DATABEANS.add(bean);
                    DATAADAPTERS.add(itemAdapter);

                    DetailPostActivity2.lauch(context, bean.getPubtime(), bean.getContentid(), 0);
                }
                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
            // Short-video code 51 marks, queues and saves like the default branch but opens the
            // short-video player instead of the post detail.
            case 51:
                CacheManager.changeItemClickStatus(bean);

                DATABEANS.add(bean);
                DATAADAPTERS.add(itemAdapter);

                SVideoPlayerActivity.launch(context, bean.getContentid(), bean.getPubtime());
                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
            // Code 53 opens the live player by content id alone, with no click-status change, no
            // queueing and no save.
            case 53:
                SLivePlayerDetailsActivity2.launch(context, bean.getContentid());
                break;
            case 47:
            case 40:
            case 43:
            case 32:
                CacheManager.changeItemClickStatus(bean);

                DATABEANS.add(bean);
                DATAADAPTERS.add(itemAdapter);

                DetailPostActivity2.lauch(context, bean.getPubtime(), bean.getContentid(), 0);

                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
            // Codes 33 and 23 differ from the default only by passing detail type 4.
            case 33:
            case 23:
                CacheManager.changeItemClickStatus(bean);

                DATABEANS.add(bean);
                DATAADAPTERS.add(itemAdapter);

                DetailPostActivity2.lauch(context, bean.getPubtime(), bean.getContentid(), 4);
                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
            // Any act code not named above, including unknown ones, marks the item, queues it and
            // opens the post detail with type 0.
            default:
                CacheManager.changeItemClickStatus(bean);

                DATABEANS.add(bean);
                DATAADAPTERS.add(itemAdapter);

                DetailPostActivity2.lauch(context, bean.getPubtime(), bean.getContentid(), 0);
                CacheManager.saveToSql(context,bean,bean.getAct());
                break;
        }
    }

    /**
     * 跳转专题首页
     */
    public static void skipSpecialTopicHomeActivity(Context context, String subjectId) {

        SpecialTopicHomeActivity.lauch(context, subjectId);
    }

    /**
     * Shared first-in-first-out queue of beans opened from jumpToView. It is safe for concurrent
     * use. Each entry is appended together with one entry in DATAADAPTERS, so the nth bean and nth
     * adapter belong to the same click when both queues are read in step.
     */
    public static ConcurrentLinkedQueue<DisplayDatas> DATABEANS = new ConcurrentLinkedQueue<DisplayDatas>();
    /**
     * Adapters kept entry-for-entry alongside DATABEANS; holds the empty placeholder adapter when
     * jumpToView was given null.
     */
    public static ConcurrentLinkedQueue<RecyclerView.Adapter> DATAADAPTERS = new ConcurrentLinkedQueue<RecyclerView.Adapter>();

    /**
     * 跳转专栏详情
     */
    public static void skipColumnDetailAcitvity(Context context, String subjectId) {

        IndexColumnDetailActiviy.luach(context, subjectId);
    }

    /**
     * Builds a URI from a fixed scheme with appId appended unencoded, so a null appId becomes the
     * text "null" in the URI. It then asks the system to open that URI. When no activity handles
     * it, startActivity throws ActivityNotFoundException; that and any other exception are printed
     * and swallowed, so the caller gets no signal.
     */
    public static void launchAlipay(Context context, String appId) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=" + appId));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-column picker listing each competition's name and reports the chosen row
     * index, not the bean, through myItemClickListener.onItemClick. selectIndex is the row
     * preselected when it opens. The picker is stored in the static pvOptions so the custom cancel
     * and finish buttons can reach it.
     */
    public static void showDatePickerView(Context mContext, int selectIndex, List<ESDataCompListBean.CompetitionsBean> list, final MyItemClickListener myItemClickListener) {

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is filled, so options1 is the index into list and the
                // other two column indexes are ignored.
                myItemClickListener.onItemClick(v, options1);
            }
        }).setLayoutRes(R.layout.data_select_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {

                // The custom layout's wheel height, title margins and button heights are set
                // through MethodBean with StyleNumbers dimensions, overriding the layout file's
                // values.
                MethodBean.setLayoutSize(v.findViewById(R.id.optionspicker), 0, StyleNumbers.getInstance().DP_214);
                LRTextView title = v.findViewById(R.id.title);
                title.setText("选择赛季");
                MethodBean.setTextViewSize_32(title);
                MethodBean.setLayoutMargin(title, 0, StyleNumbers.getInstance().DP_16, 0, StyleNumbers.getInstance().DP_16);
                LRTextView iv_cancel = v.findViewById(R.id.iv_cancel);
                MethodBean.setLayoutSize(iv_cancel, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(iv_cancel);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the static pvOptions when clicked, so it dismisses
                        // whichever option picker was built last.
                        if (pvOptions != null)
                            pvOptions.dismiss();
                    }
                });
                LRTextView tvFinish = v.findViewById(R.id.tv_finish);
                MethodBean.setLayoutSize(tvFinish, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(tvFinish);
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            // returnData hands the current selection to the select listener above,
                            // so myItemClickListener fires only on finish and before the dialog
                            // closes; cancel closes without any callback.
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        });

        // The cancel colour is set to the 999999 resource even though the cancel button comes from
        // the custom layout.
        builder.setCancelColor(ContextCompat.getColor(mContext, R.color.color_999999));
        builder.setSelectOptions(selectIndex);
        builder.setLineSpacingMultiplier(2.0f);
        // The picker is built only after the builder is fully configured. Assigning pvOptions here
        // is what the button listeners created in customLayout later read.
        pvOptions = new OptionsPickerView(builder);
        List<String> listStr = new ArrayList<>();
        // When LRTextView.currentTxtType is 2, every label goes through ExpressionUtil.changeJ2F;
        // for any other value the names are shown unchanged. Row i stays aligned with list index i
        // either way, and the returned index relies on that alignment.
        boolean isCurrentTxtType = LRTextView.currentTxtType == 2;
        for (int i = 0; i < list.size(); i++) {
            if (isCurrentTxtType) {
                listStr.add(ExpressionUtil.changeJ2F(list.get(i).getCompetitionName()));
            } else {
                listStr.add(list.get(i).getCompetitionName());
            }
        }

        // A null list throws in the loop above before show is reached; an empty list shows the
        // dialog with an empty wheel.
        pvOptions.show();
        pvOptions.setPicker(listStr);
    }

    /**
     * Works the same as showDatePickerView, but the title comes from name and each row is an
     * entry's key. Inside the anonymous listener, name is read as a captured effectively final
     * parameter.
     */
    public static void showHistoricalPickerView(Context mContext, String name, int selectIndex, List<DjfLiveDetailDataBean.SectionListBean.KvListBean> list, final MyItemClickListener myItemClickListener) {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                myItemClickListener.onItemClick(v, options1);
            }
        }).setLayoutRes(R.layout.data_select_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {

                MethodBean.setLayoutSize(v.findViewById(R.id.optionspicker), 0, StyleNumbers.getInstance().DP_214);
                LRTextView title = v.findViewById(R.id.title);
                title.setText(name);
                MethodBean.setTextViewSize_32(title);
                MethodBean.setLayoutMargin(title, 0, StyleNumbers.getInstance().DP_16, 0, StyleNumbers.getInstance().DP_16);
                LRTextView iv_cancel = v.findViewById(R.id.iv_cancel);
                MethodBean.setLayoutSize(iv_cancel, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(iv_cancel);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null)
                            pvOptions.dismiss();
                    }
                });
                LRTextView tvFinish = v.findViewById(R.id.tv_finish);
                MethodBean.setLayoutSize(tvFinish, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(tvFinish);
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        });
        builder.setCancelColor(ContextCompat.getColor(mContext, R.color.color_999999));
        builder.setSelectOptions(selectIndex);
        builder.setLineSpacingMultiplier(2.0f);
        pvOptions = new OptionsPickerView(builder);
        List<String> listStr = new ArrayList<>();
        boolean isCurrentTxtType = LRTextView.currentTxtType == 2;
        for (int i = 0; i < list.size(); i++) {
            if (isCurrentTxtType) {
                listStr.add(ExpressionUtil.changeJ2F(list.get(i).getKey()));
            } else {
                listStr.add(list.get(i).getKey());
            }
        }

        pvOptions.show();
        pvOptions.setPicker(listStr);
    }

    /**
     * Position picker over hero groups with a fixed title. Rows are the groups' position names,
     * and the callback receives the row index within list.
     */
    public static void showUserHeroPositionPickerView(Context mContext, int selectIndex, List<UserHeroBean.UseHeroGroupsBean> list, final MyItemClickListener myItemClickListener) {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                myItemClickListener.onItemClick(v, options1);
            }
        }).setLayoutRes(R.layout.data_select_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {

                MethodBean.setLayoutSize(v.findViewById(R.id.optionspicker), 0, StyleNumbers.getInstance().DP_214);
                LRTextView title = v.findViewById(R.id.title);
                title.setText("选择位置");
                MethodBean.setTextViewSize_32(title);
                MethodBean.setLayoutMargin(title, 0, StyleNumbers.getInstance().DP_16, 0, StyleNumbers.getInstance().DP_16);
                LRTextView iv_cancel = v.findViewById(R.id.iv_cancel);
                MethodBean.setLayoutSize(iv_cancel, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(iv_cancel);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null)
                            pvOptions.dismiss();
                    }
                });
                LRTextView tvFinish = v.findViewById(R.id.tv_finish);
                MethodBean.setLayoutSize(tvFinish, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(tvFinish);
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        });
        builder.setCancelColor(ContextCompat.getColor(mContext, R.color.color_999999));
        builder.setSelectOptions(selectIndex);
        builder.setLineSpacingMultiplier(2.0f);
        pvOptions = new OptionsPickerView(builder);
        List<String> listStr = new ArrayList<>();
        boolean isCurrentTxtType = LRTextView.currentTxtType == 2;
        for (int i = 0; i < list.size(); i++) {
            if (isCurrentTxtType) {
                listStr.add(ExpressionUtil.changeJ2F(list.get(i).getPositionName()));
            } else {
                listStr.add(list.get(i).getPositionName());
            }
        }

        pvOptions.show();
        pvOptions.setPicker(listStr);
    }

    /**
     * Same fixed-title position picker, but fed from a competition's tabs, with one row per tab
     * name.
     */
    public static void showPositionPickerView(Context mContext, int selectIndex, List<ESDataCompListBean.CompetitionsBean.TabsBean> list, final MyItemClickListener myItemClickListener) {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                myItemClickListener.onItemClick(v, options1);
            }
        }).setLayoutRes(R.layout.data_select_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {

                MethodBean.setLayoutSize(v.findViewById(R.id.optionspicker), 0, StyleNumbers.getInstance().DP_214);
                LRTextView title = v.findViewById(R.id.title);
                title.setText("选择位置");
                MethodBean.setTextViewSize_32(title);
                MethodBean.setLayoutMargin(title, 0, StyleNumbers.getInstance().DP_16, 0, StyleNumbers.getInstance().DP_16);
                LRTextView iv_cancel = v.findViewById(R.id.iv_cancel);
                MethodBean.setLayoutSize(iv_cancel, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(iv_cancel);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null)
                            pvOptions.dismiss();
                    }
                });
                LRTextView tvFinish = v.findViewById(R.id.tv_finish);
                MethodBean.setLayoutSize(tvFinish, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(tvFinish);
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        });
        builder.setCancelColor(ContextCompat.getColor(mContext, R.color.color_999999));
        builder.setSelectOptions(selectIndex);
        builder.setLineSpacingMultiplier(2.0f);
        pvOptions = new OptionsPickerView(builder);
        List<String> listStr = new ArrayList<>();
        boolean isCurrentTxtType = LRTextView.currentTxtType == 2;
        for (int i = 0; i < list.size(); i++) {
            if (isCurrentTxtType) {
                listStr.add(ExpressionUtil.changeJ2F(list.get(i).getTabName()));
            } else {
                listStr.add(list.get(i).getTabName());
            }
        }

        pvOptions.show();
        pvOptions.setPicker(listStr);
    }

    /**
     * Group picker titled by the caller. A local variable named title would hide the parameter
     * inside customLayout, so the view is held in tvTitle and the parameter supplies its text.
     */
    public static void showPlayerSelectPickerView(Context mContext, String title, int selectIndex, List<DjPlayerDetailDataBean.GroupDataListBean> list, final MyItemClickListener myItemClickListener) {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                myItemClickListener.onItemClick(v, options1);
            }
        }).setLayoutRes(R.layout.data_select_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {

                MethodBean.setLayoutSize(v.findViewById(R.id.optionspicker), 0, StyleNumbers.getInstance().DP_214);
                LRTextView tvTitle = v.findViewById(R.id.title);
                tvTitle.setText(title);
                MethodBean.setTextViewSize_32(tvTitle);
                MethodBean.setLayoutMargin(tvTitle, 0, StyleNumbers.getInstance().DP_16, 0, StyleNumbers.getInstance().DP_16);
                LRTextView iv_cancel = v.findViewById(R.id.iv_cancel);
                MethodBean.setLayoutSize(iv_cancel, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(iv_cancel);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null)
                            pvOptions.dismiss();
                    }
                });
                LRTextView tvFinish = v.findViewById(R.id.tv_finish);
                MethodBean.setLayoutSize(tvFinish, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(tvFinish);
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        });
        builder.setCancelColor(ContextCompat.getColor(mContext, R.color.color_999999));
        builder.setSelectOptions(selectIndex);
        builder.setLineSpacingMultiplier(2.0f);
        pvOptions = new OptionsPickerView(builder);
        List<String> listStr = new ArrayList<>();
        boolean isCurrentTxtType = LRTextView.currentTxtType == 2;
        for (int i = 0; i < list.size(); i++) {
            if (isCurrentTxtType) {
                listStr.add(ExpressionUtil.changeJ2F(list.get(i).getGroupName()));
            } else {
                listStr.add(list.get(i).getGroupName());
            }
        }
        pvOptions.show();
        pvOptions.setPicker(listStr);
    }

    /**
     * Round picker. Unlike the other option pickers, it sets sub-label size 12, turns off cyclic
     * scrolling on all three wheels, and leaves line spacing at the library default instead of
     * 2.0.
     */
    public static void showRoundPickerView(Context mContext, int selectIndex, List<DataCompetitionRoundListBean.ListDataBean> list, final MyItemClickListener myItemClickListener) {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                myItemClickListener.onItemClick(v, options1);
            }
        }).setLayoutRes(R.layout.data_select_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {

                MethodBean.setLayoutSize(v.findViewById(R.id.optionspicker), 0, StyleNumbers.getInstance().DP_214);
                LRTextView title = v.findViewById(R.id.title);
                MethodBean.setTextViewSize_32(title);
                title.setText("选择赛程");
                MethodBean.setLayoutMargin(title, 0, StyleNumbers.getInstance().DP_16, 0, StyleNumbers.getInstance().DP_16);
                LRTextView iv_cancel = v.findViewById(R.id.iv_cancel);
                MethodBean.setLayoutSize(iv_cancel, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(iv_cancel);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null)
                            pvOptions.dismiss();
                    }
                });
                LRTextView tvFinish = v.findViewById(R.id.tv_finish);
                MethodBean.setLayoutSize(tvFinish, 0, StyleNumbers.getInstance().DP_52);
                MethodBean.setTextViewSize_32(tvFinish);
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        });
        builder.setCancelColor(ContextCompat.getColor(mContext, R.color.color_999999));
        builder.setSubCalSize(12);
        builder.setSelectOptions(selectIndex);
        // With cyclic scrolling off, the wheel stops at the first and last round instead of
        // wrapping around.
        builder.setCyclic(false, false, false);
        pvOptions = new OptionsPickerView(builder);
        boolean isCurrentTxtType = LRTextView.currentTxtType == 2;
        List<String> listStr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (isCurrentTxtType) {
                listStr.add(ExpressionUtil.changeJ2F(list.get(i).getRoundName()));
            } else {
                listStr.add(list.get(i).getRoundName());
            }
        }
        pvOptions.show();
        pvOptions.setPicker(listStr);
    }

    /**
     * Copies the league item's circle id, icon and name into a fresh AllCircleDetailListBean. This
     * lets the team circle screen open from live-detail data with the same bean type the overload
     * below takes.
     */
    public static void skipTeamActivity(Context context, LiveDetailDataBean.LeagueMatchListBean bean) {
        AllCircleDetailListBean circleBean = new AllCircleDetailListBean();
        circleBean.setCircleId(bean.getCircleId());
        circleBean.setCirclePic(bean.getCircleIcon());
        circleBean.setCircleName(bean.getCircleName());

        TeamCircleActivity.lauch(context, circleBean);
    }

    public static void skipTeamActivity(Context context, AllCircleDetailListBean circleBean) {

        TeamCircleActivity.lauch(context, circleBean);
    }

    /**
     * Opens the player screen only when teamName is non-empty; a null or empty name makes the call
     * a no-op. The last argument is always 0.
     */
    public static void skipDataTeamActivity(Context context, int teamId, String teamName) {
        if (!TextUtils.isEmpty(teamName))
            PlayerActivity.lauch(context, teamId, teamName, 0);
    }

    /**
     * Returns a new dialog on every call; nothing is cached or shown here.
     */
    public static CustomDialogNew customDialog(Context context, int theme) {

        return new CustomDialogNew(context, theme);
    }


    public static void jumpToImageActivity(Context context, String currenturl, List<String> strings) {
        ImageActivity.lauch(context, currenturl, strings);
    }

    public static void jumpToImageActivity(Context context, MultiImageBean currentImage, List<MultiImageBean> images) {
        ImageActivity.lauch(context, currentImage, images);
    }

    /**
     * Gathers image URLs from detail content in list order. Type 2 items contribute their big
     * image URL, or their icon when that URL is empty. Type 3 items contribute their gif URL, and
     * other types are skipped. For example, [type 2 with empty big URL and icon a, type 1, type 3
     * with gif g] gives [a, g]. A null list throws; an empty one returns an empty list.
     */
    public static ArrayList<String> contentToString(List<IndexDetailPageBean.ContentDatasBean> list) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 2) {
                strings.add(TextUtils.isEmpty(list.get(i).getBigImageUrl()) ? list.get(i).getIcon() : list.get(i).getBigImageUrl());
            } else if (list.get(i).getType() == 3) {
                strings.add(list.get(i).getGif());
            }
        }
        return strings;
    }

    /**
     * Fills a ShareSDK share-params object one argument per setter; images is passed as a single
     * image URL.
     */
    public static Platform.ShareParams getShareParams(String title, String url, String titleUrl, String text, String siteUrl, String images) {

        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);//标题
        params.setUrl(url);//点击链接
        params.setTitleUrl(titleUrl);
        params.setText(text);//展示的文字
        params.setSiteUrl(siteUrl);
        params.setImageUrl(images);
        return params;
    }

    public static void skipVideoActivity(Context context, String pubtime, String contentid, String imageUrl, String title) {
        VideoDetailActivity.lauch(context, contentid, pubtime, imageUrl, title);
    }

    private static String appVersionName;

    /**
     * 返回当前程序版本名
     */
    public static String getAppVersionName(Context context) {
        // Looks up this app's own package info. NameNotFoundException is printed and turned into
        // an empty string, so on that failure callers get "" rather than an exception.
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Reads versionCode of this app's package. 0 is returned when the lookup fails, and callers
     * cannot tell that apart from a real code of 0.
     */
    public static int getappVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        int version = 0;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Fades the header bar in as the page scrolls. At or above the top, the bar is transparent,
     * the name is hidden, and the back icon follows flag: 1 gives black, anything else white. From
     * currentStartSkinKey on, the bar is fully opaque. In between, the title text and the
     * background share one alpha.
     */
    public static void scrollTitle(int scrollY, int currentStartSkinKey, RelativeLayout layout, int flag) {

        LRTextView tvCloumnName = layout.findViewById(R.id.tvCloumnName);
        LRImageView ivCloumnBack = layout.findViewById(R.id.ivCloumnBack);
        // Negative scrollY values are treated the same as 0.
        if (scrollY <= 0) {
            if (flag == 1)
                ivCloumnBack.loadImageWithDefault("", R.drawable.icon_back_black);
            else
                ivCloumnBack.loadImageWithDefault("", R.drawable.icon_back_white);
            tvCloumnName.setVisibility(View.INVISIBLE);
            layout.setBackgroundColor(Color.argb(0, 255, 209, 0));
        } else if (scrollY > 0 && scrollY < currentStartSkinKey) {  //标题与背景按滚动距离渐显

            tvCloumnName.setVisibility(View.VISIBLE);

            ivCloumnBack.loadImageWithDefault("", R.drawable.icon_back_white);

            // The fade is linear. With currentStartSkinKey 400 and scrollY 100, scale is 0.25 and
            // alpha is (int) 63.75 = 63. When currentStartSkinKey is 0 or negative this branch can
            // never be reached, so no division by zero happens and any positive scroll goes
            // straight to the opaque branch.
            float scale = (float) scrollY / currentStartSkinKey;

            int alpha = (int) (scale * 255);
            tvCloumnName.setTextColor(Color.argb(alpha, 255, 255, 255));

            layout.setBackgroundColor(Color.argb(alpha, 255, 209, 0));
        } else {
            // At or past currentStartSkinKey, icon, text and background are fixed at full opacity,
            // however far the page has scrolled.
            ivCloumnBack.loadImageWithDefault("", R.drawable.icon_back_white);
            tvCloumnName.setTextColor(Color.argb(255, 255, 255, 255));
            layout.setBackgroundColor(Color.argb(255, 255, 209, 0));

        }
    }


    /**
     * Opens the gallery for a single image, four per row, with a camera button and gif items
     * shown. Cropping follows isCrop, and compression is on, with compressSize as the threshold
     * below which files are left alone. The result comes back to the activity's onActivityResult
     * under requestCode.
     */
    public static void chooseImageForOneTime(Activity context, int requestCode, int compressSize, boolean isCrop) {

        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数int
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(isCrop)// 是否裁剪true or false
                .compress(true)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .circleDimmedLayer(false)// 是否圆形裁剪true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)true or false
                .minimumCompressSize(compressSize)// 小于最小值不压缩
                .isGif(true)// 是否显示gif图片true or false
                .forResult(requestCode);

    }

    /**
     * Returns the first usable selection or null. Null covers a null or empty list and also a list
     * whose entries are all null, because getSelectedImage then returns an empty list.
     */
    public static UploadFiledBean getSingleSelectedImage(List<LocalMedia> selectList) {
        List<UploadFiledBean> selectedImage = getSelectedImage(selectList, true);
        return selectedImage != null ? (selectedImage.isEmpty() ? null : selectedImage.get(0)) : (UploadFiledBean) (null);
    }

    /**
     * Converts every non-null selection in order; returns null, not an empty list, when selectList
     * is null or empty.
     */
    public static List<UploadFiledBean> getMultipartSelectedImage(List<LocalMedia> selectList) {
        return getSelectedImage(selectList, false);

    }

    /**
     * Builds one UploadFiledBean per non-null LocalMedia and picks the path by priority. The
     * compressed path wins when the item is compressed, then the cut path when it was cropped,
     * otherwise the original path. With single set, the loop stops after the first non-null entry,
     * so leading null entries are skipped rather than ending the search.
     */
    private static List<UploadFiledBean> getSelectedImage(List<LocalMedia> selectList, boolean single) {
        if (selectList == null || selectList.isEmpty()) return null;
        List<UploadFiledBean> uploadFiledBeans = new ArrayList<>();
        UploadFiledBean uploadFiledBean;
        for (LocalMedia localMedia : selectList) {
            if (localMedia != null) {
                uploadFiledBean = new UploadFiledBean();
                uploadFiledBean.mLocalOrigal = (localMedia.isCompressed()
                        ? localMedia.getCompressPath()
                        : (localMedia.isCut()
                        ? localMedia.getCutPath()
                        : localMedia.getPath()));
                uploadFiledBeans.add(uploadFiledBean);
                if (single) break;
            }
        }
        return uploadFiledBeans;
    }

    /**
     * Multi-select gallery with up to maxNum images and imageSpanCount per row. It has no
     * cropping, compression at the compressSize threshold, a camera button, and gif items shown.
     */
    public static void appRove(Activity context, int FLAG_CHOOSE_IMG, int maxNum, int imageSpanCount, int compressSize, boolean isGif) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .imageSpanCount(imageSpanCount)
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪true or false
                .compress(true)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)true or false
                .minimumCompressSize(compressSize)// 小于最小值不压缩
                .isGif(true)// 是否显示gif图片true or false
                .forResult(FLAG_CHOOSE_IMG);
    }

    /**
     * Multi-select with cropping. Compressed output goes into a leyu_clip folder on external
     * storage when storage is mounted, otherwise under the app cache dir. The crop box is sized
     * from WxApplication.WIDTH and HEIGHT and can be dragged and scaled but not rotated. Gif items
     * are hidden from the list.
     */
    public static void appRoveNoGifAndCrop(Activity context, int FLAG_CHOOSE_IMG, int maxNum, int imageSpanCount, int compressSize) {

        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .imageSpanCount(imageSpanCount)
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪true or false
                .compress(true)
                .compressSavePath((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : WxApplication.getInstance().getCacheDir()).getAbsolutePath() + "/leyu_clip")
                .scropSizeEnable(true)
                .cutFullScreen(true)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .cutContentScrollEnable(true)
                .circleDimmedLayer(false)// 是否圆形裁剪true or false
                .showCropFrame(true)// 显示裁剪边框
                .showCropGrid(false)// 不显示裁剪网格
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)true or false
                .minimumCompressSize(compressSize)// 小于最小值不压缩
                .cropWH(WxApplication.WIDTH, WxApplication.HEIGHT)
                .rotateEnabled(false) // 裁剪是否可旋转图片true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                .isGif(false)// 是否显示gif图片true or false
                .forResult(FLAG_CHOOSE_IMG);
    }

    /**
     * Multi-select for feedback images: camera shots are saved with a .JPEG suffix, cropping and
     * compression are off, and gif items stay visible.
     */
    public static void chooseFeedback(Activity context, int FLAG_CHOOSE_IMG, int maxNum, int imageSpanCount) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .imageSpanCount(imageSpanCount)
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪true or false
                .compress(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)true or false
                .minimumCompressSize(5 * 1024)// 小于最小值不压缩
                .isGif(true)// 是否显示gif图片true or false
                .forResult(FLAG_CHOOSE_IMG);
    }

    /**
     * Reads the whole file into one buffer sized to its length and returns it encoded with
     * Base64.DEFAULT, which breaks the output into lines with newlines. Returns null when the file
     * cannot be opened, for example a missing path. The full file is held in memory while
     * encoding.
     */
    public static String encodeBase64File(String path) {
        File file = new File(path);
        FileInputStream inputFile = null;
        byte[] buffer = null;
        try {
            inputFile = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer == null ? null : Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Returns true only when something exists at the path, file or directory. A null path makes
     * the File constructor throw, and the catch turns that into false.
     */
    public static boolean judgeFile(String video) {
        try {
            File pictureFile = new File(video);

            if (!pictureFile.exists()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Last option picker built by the show*PickerView methods. Each call replaces it, and the
     * cancel and finish buttons of the custom layout read it when clicked.
     */
    private static OptionsPickerView pvOptions = null;

    /**
     * Sets every given text view to the textColor_666666 resource when isDefaultBlack is true and
     * to text_111111 otherwise; with no views passed nothing happens.
     */
    public static void changeClickColor(Context context, boolean isDefaultBlack, LRTextView... lrTextView) {
        for (int i = 0; i < lrTextView.length; i++) {
            if (isDefaultBlack) {
                lrTextView[i].setTextColor(ContextCompat.getColor(context, R.color.textColor_666666));

            } else {
                lrTextView[i].setTextColor(ContextCompat.getColor(context, R.color.text_111111));

            }
        }
    }

    /**
     * Sends a favourite or unfavourite for authorId, but only when UserDataManager reports a
     * login; otherwise it opens the login screen and never calls callBack. Code 200 reports the
     * server message as success and any other code reports it as failure. A network error or
     * cancellation reports failure with a fixed message. callBack must be non-null.
     */
    public static void userFarouriteAction(Context context, String authorId, int favoriteType, boolean isCancel, String favoriteContentType, final ActionCallBack callBack) {

        if (UserDataManager.isLogin()) {
            NetWorkFactory_2.sendUserFavouriteActionData(context
                    , authorId
                    , favoriteType
                    , isCancel
                    , favoriteContentType
                    , new RequestService.ObjectCallBack<FavouriteActionBean>() {
                        @Override
                        public void onWin(BaseBean<FavouriteActionBean> userFavouriteActionBean) {
                            if (userFavouriteActionBean.getCode() == 200)
                                callBack.onSuccess(userFavouriteActionBean.getMsg());
                            else
                                callBack.onFailed(userFavouriteActionBean.getMsg());
                        }

                        @Override
                        public void onFailed(Throwable ex, boolean isOnCallback) {

                            callBack.onFailed("操作失败");
                        }

                        @Override
                        public void onCancel(Callback.CancelledException cex) {

                            callBack.onFailed("操作失败");
                        }

                        @Override
                        public void onDone() {

                        }

                        @Override
                        public boolean onObjectCache(BaseBean<FavouriteActionBean> bean) {

                            return false;
                        }
                    });
        } else {
            noticeLogin(context);

        }

    }

    /**
     * Works like userFarouriteAction but without a login check. A cancelled request calls neither
     * callback method, and a network error reports a fixed failure message.
     */
    public static void esTeamPlayerFav(final Context context, String favId, final int targetType, final boolean isCancel, final ActionCallBack callBack) {
        NetWorkFactory_2.doESFavorite(context, favId, targetType, isCancel, new RequestService.ObjectCallBack<Object>() {
            @Override
            public void onWin(BaseBean<Object> callBackBean) {
                if (callBackBean.getCode() == 200) {
                    callBack.onSuccess(callBackBean.getMsg());

                } else {
                    callBack.onFailed(callBackBean.getMsg());

                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                callBack.onFailed("操作失败");
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<Object> bean) {
                return false;
            }
        });
    }

    /**
     * Opens the account screen with argument 1; used here when a favourite is attempted while
     * logged out.
     */
    public static void noticeLogin(Context context) {

        AccountActivity.lauch(context, 1);

    }

    /**
     * Status 0 shows the subscribe label on the yellow rounded background, and status 1 the
     * subscribed label on the white one. Any other value leaves the view unchanged.
     */
    public static void changeTextViewStatus(Context context, LRTextView tvAuthorFavorite, int status) {
        switch (status) {
            case 0:
                tvAuthorFavorite.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_yellow_radius));
                tvAuthorFavorite.setText("订阅");
                break;
            case 1:
                tvAuthorFavorite.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_attent_white));
                tvAuthorFavorite.setText("已订阅");
                break;
        }
    }

    /**
     * 点赞
     */

    public static void clickLike(Context context, String contentid, String contentType, String likeType, final ActionCallBack callBack) {

        // Sends a like. Non-200 codes forward the server message as a failure. Network errors and
        // cancellations forward the exception's own message, which can be null, instead of a fixed
        // text.
        NetWorkFactory_2.sendClickLike(context, contentid, contentType, likeType, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> callBackBean) {
                if (callBackBean.getCode() == 200) {
                    callBack.onSuccess(callBackBean.getMsg());
                } else {
                    callBack.onFailed(callBackBean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                callBack.onFailed(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                callBack.onFailed(cex.getMessage());
            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> bean) {
                return false;
            }
        });

    }

    /**
     * Reservation request whose YuYueCallBack may be null. On code 200, success always receives
     * true as its second argument. On any other code or a network error, failed receives the
     * isCancel flag that was sent. A cancellation calls nothing.
     */
    public static void requestYuYue(Context context, final boolean isCancel, String id, int type, final YuYueCallBack yuYueInter) {
        NetWorkFactory_2.requestYuYue(context, id, type, isCancel, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> callBackBean) {
                if (callBackBean.getCode() == 200) {
                    if (yuYueInter != null)
                        yuYueInter.success(callBackBean.getMsg(), true);
                } else {
                    if (yuYueInter != null)
                        yuYueInter.failed(callBackBean.getMsg(), isCancel);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (yuYueInter != null)
                    yuYueInter.failed(ex.getMessage(), isCancel);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> bean) {
                return false;
            }
        });
    }

    /**
     * Same response handling as requestYuYue, for a match favourite whose type is a string.
     */
    public static void sendESMatchFav(Context context, final boolean isCancel, String id, String type, final YuYueCallBack yuYueInter) {
        NetWorkFactory_2.sendESMatchFav(context, id, type, isCancel, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> callBackBean) {
                if (callBackBean.getCode() == 200) {
                    if (yuYueInter != null)
                        yuYueInter.success(callBackBean.getMsg(), true);
                } else {
                    if (yuYueInter != null)
                        yuYueInter.failed(callBackBean.getMsg(), isCancel);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (yuYueInter != null)
                    yuYueInter.failed(ex.getMessage(), isCancel);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> bean) {
                return false;
            }
        });
    }

    /**
     * Same response handling as requestYuYue, for program reservations.
     */
    public static void requestProgramYuYue(Context context, final boolean isCancel, String id, int type, final YuYueCallBack yuYueInter) {
        NetWorkFactory_2.requestProgramYuYue(context, id, type, isCancel, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> callBackBean) {
                if (callBackBean.getCode() == 200) {
                    if (yuYueInter != null)
                        yuYueInter.success(callBackBean.getMsg(), true);
                } else {
                    if (yuYueInter != null)
                        yuYueInter.failed(callBackBean.getMsg(), isCancel);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (yuYueInter != null)
                    yuYueInter.failed(ex.getMessage(), isCancel);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> bean) {
                return false;
            }
        });
    }

    /**
     * Deletes a published item. Code 200 forwards the message as success; other codes and network
     * errors go to onFailed. A cancellation calls nothing.
     */
    public static void delPost(Context context, String id, String type, final ActionCallBack callBack) {
        NetWorkFactory_2.deletePublishItem(context, id, type, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> callBackBean) {
                if (callBackBean.getCode() == 200) {
                    callBack.onSuccess(callBackBean.getMsg());
                } else {
                    callBack.onFailed(callBackBean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                callBack.onFailed(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> bean) {
                return false;
            }
        });
    }

    public static void skipDataActivity(Context context) {

    }

    /**
     * Pass-through to the post detail screen with the caller's type; jumpToView itself uses 0 or
     * 4.
     */
    public static void skipDetailPostActivity(Context context, String pubtime, String contentId, int type) {

        DetailPostActivity2.lauch(context, pubtime, contentId, type);
    }

    /**
     * Last year-month picker built by showYearMonthPickView; its cancel and finish buttons read
     * this field when clicked.
     */
    static TimePickerView timePickerView = null;

    /**
     * Shows a picker of year and month only. Null arguments get defaults: the current date for the
     * selection, 1 January 2010 for the start, and now for the latest date. The chosen date
     * reaches listener only when finish calls returnData.
     */
    public static void showYearMonthPickView(Context mContext, TimePickerView.OnTimeSelectListener listener, Calendar selectCalendar, Calendar startCalendar, Calendar latestCalendar) {


        if (selectCalendar == null) {
            selectCalendar = Calendar.getInstance();
        }
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
            // Calendar months count from 0, so (2010, 0, 1) is 1 January 2010; the time of day
            // stays at the current time.
            startCalendar.set(2010, 0, 1);
        }
        if (latestCalendar == null) {
            latestCalendar = Calendar.getInstance();
        }
        // Flags are in the order year, month, day, hour, minute, second, so only the year and
        // month wheels are shown.
        boolean[] selectType = new boolean[]{true, true, false, false, false, false};
        int layoutResId = R.layout.layout_datepicker;
        CustomListener customListener = new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Wheel and button-row heights come from StyleNumbers. Unlike the option pickers,
                // the title text is left as the layout defines it.
                MethodBean.setLayoutSize(v.findViewById(R.id.timepicker), 0, StyleNumbers.getInstance().DP_150);
                MethodBean.setLayoutSize(v.findViewById(R.id.ll_btn), 0, StyleNumbers.getInstance().DP_52);

                LRTextView tvTitle = v.findViewById(R.id.title);
                MethodBean.setTextViewSize_32(tvTitle);
                MethodBean.setLayoutMargin(tvTitle, 0, StyleNumbers.getInstance().DP_16, 0, StyleNumbers.getInstance().DP_16);
                //取消按钮
                LRTextView tvCancel = v.findViewById(R.id.iv_cancel);
                MethodBean.setTextViewSize_32(tvCancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timePickerView != null)
                            timePickerView.dismiss();
                    }
                });
                LRTextView tvFinish = v.findViewById(R.id.tv_finish);
                MethodBean.setTextViewSize_32(tvFinish);
                //确定按钮
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timePickerView != null) {
                            timePickerView.returnData();
                            timePickerView.dismiss();
                        }
                    }
                });
            }
        };
        TimePickerView.Builder builder = new TimePickerView.Builder(mContext, listener)
                .setRangDate(startCalendar, latestCalendar)
                .setDate(selectCalendar)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(2f)
                .setType(selectType).setLayoutRes(layoutResId, customListener);

        // The field is set before show, so the cancel and finish listeners built above find this
        // picker when clicked.
        timePickerView = builder.build();
        timePickerView.show();
    }

}
