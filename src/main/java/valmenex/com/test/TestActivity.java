/*
 * A developer settings screen that picks one of two servers, optional API and H5 base URLs and a
 * three-way online flag, then saves them through the inherited mShareUtil and closes. Saved values
 * are read back in initView, so the screen reopens with the last choices shown. Other rows open
 * feature pages, and some of them first check login or expert status. A private routine parses an
 * embedded sample push payload and routes its action URI to a notification. A nested ViewPager
 * adapter shows six fixed pages and reports clicks with the index of the page currently selected.
 */
package valmenex.com.test;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.menu.IndexAllTab;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.NotificationUtils;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;
import valmenex.com.leray.bean.AliShareBean;
import valmenex.com.leray.find.activity.ExpertJieduActivity;

public class TestActivity extends BaseActivity {
    /**
     * The two server options act as a radio pair. Their selected state is the only record of the
     * choice until OK writes test_server_test.
     */
    private LRTextView tvServer611, tvServerTest;
    private EditText etH5Server, etServer;
    /**
     * A three-way choice that is saved as test_flag_online: 0 for tvOnlineSer, 1 for tvOnlineOK
     * and 2 for tvOnlineNO.
     */
    private LRTextView tvOnlineSer, tvOnlineOK, tvOnlineNO;

    /**
     * Starts the screen with a plain intent and no extras, because everything it shows comes from
     * stored preferences.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
    }


    private void initView() {
        // The title bar sits inside the setingActionLayout container, so the lookup goes through
        // that layout rather than the activity root.
        titleBar = ((RelativeLayout) findViewById(R.id.setingActionLayout)).findViewById(R.id.titleBar);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.setTitle("测试");
        titleBar.autoSize();

        tvServer611 = findViewById(R.id.tvServer611);
        tvServerTest = findViewById(R.id.tvServerTest);
        etH5Server = findViewById(R.id.et_h5server);
        etServer = findViewById(R.id.et_server);
        tvOnlineSer = findViewById(R.id.tvOnlineBySer);
        tvOnlineOK = findViewById(R.id.tvOnlineOK);
        tvOnlineNO = findViewById(R.id.tvOnlineNO);

        // When nothing has been saved yet, the default is Apiconst.isDebug, so a debug build
        // preselects the test server and any other build preselects tvServer611.
        if (mShareUtil.getValue("test_server_test", Apiconst.isDebug)) {
            tvServerTest.setSelected(true);
        } else {
            tvServer611.setSelected(true);
        }
        // An empty string means no override is stored, and both fields then show blank.
        String h5 = mShareUtil.getValue("test_server_h5", "");
        etH5Server.setText(h5);
        String jk = mShareUtil.getValue("test_server_jk", "");
        etServer.setText(jk);

        // Any stored value other than 1 or 2, including the default 0, selects tvOnlineSer.
        int flag = mShareUtil.getValue("test_flag_online", 0);
        if (flag == 1) {
            tvOnlineOK.setSelected(true);
        } else if (flag == 2) {
            tvOnlineNO.setSelected(true);
        } else {
            tvOnlineSer.setSelected(true);
        }


        // Clears both server options and then selects the clicked view, so exactly one stays
        // selected. The listener is shared by both options.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvServer611.setSelected(false);
                tvServerTest.setSelected(false);
                v.setSelected(true);

            }
        };
        tvServer611.setOnClickListener(listener);
        tvServerTest.setOnClickListener(listener);

        // Gives the same radio behaviour to the three online options: all three are cleared, then
        // the tapped one is selected.
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOnlineSer.setSelected(false);
                tvOnlineOK.setSelected(false);
                tvOnlineNO.setSelected(false);
                v.setSelected(true);
            }
        };
        tvOnlineSer.setOnClickListener(listener1);
        tvOnlineOK.setOnClickListener(listener1);
        tvOnlineNO.setOnClickListener(listener1);

        findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking the token from etH5Server hides the keyboard for either field, because
                // both share the activity window.
                MethodBean.hideKeyboard(etH5Server.getWindowToken(), mContext);
            }
        });

        // The order is: validate and store the API URL, then the H5 URL, then the server choice
        // and online flag, then clear IndexAllTab and close. A rejected H5 URL returns after the
        // API URL has already been stored.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jkUrl = etServer.getText().toString();
                // An empty field clears the override instead of being rejected.
                if (TextUtils.isEmpty(jkUrl)) {
                    mShareUtil.setValue("test_server_jk", "");
                } else {
                    if (!jkUrl.startsWith("http") || !jkUrl.endsWith("/")) {
                        showToast("接口地址错误");
                        return;
                    } else {
                        mShareUtil.setValue("test_server_jk", jkUrl);
                    }
                }
                String h5Url = etH5Server.getText().toString();
                if (TextUtils.isEmpty(h5Url)) {
                    mShareUtil.setValue("test_server_h5", "");
                } else {
                    if (!h5Url.startsWith("http") || !h5Url.endsWith("/")) {
                        showToast("H5 地址错误");
                        return;
                    } else {
                        mShareUtil.setValue("test_server_h5", h5Url);
                    }
                }

                // test_set_flag records that these test settings have been saved at least once.
                mShareUtil.setValue("test_set_flag", true);
                mShareUtil.setValue("test_server_test", tvServerTest.isSelected());

                // Turns the selection back into a number: OK gives 1, NO gives 2, and otherwise it
                // stays 0. This matches the mapping read in initView.
                int flag = 0;
                if (tvOnlineOK.isSelected()) {
                    flag = 1;
                } else if (tvOnlineNO.isSelected()) {
                    flag = 2;
                }
                mShareUtil.setValue("test_flag_online", flag);

                // IndexAllTab.deleteAll() runs before the screen closes, and the toast tells the
                // user to restart the app.
                IndexAllTab.deleteAll();
                showToast("设置成功，重启APP");
                finish();
            }
        });

        findViewById(R.id.tvYuliao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ExpertJieduActivity with no login or expert check, unlike the rows below.
                ExpertJieduActivity.launch(mContext);
            }
        });

        findViewById(R.id.tvSaYuliao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when isTipsExpert() is true does this open the editTips page in
                // YTWebViewActivity. Otherwise only a toast is shown.
                if (UserDataManager.getInstance().isTipsExpert())
                    YTWebViewActivity.lauchYT(mContext, "editTips/index.html#/pages/YuLiaoInfo/YuLiaoInfo");
                else showToast("您还不是认证专家");
            }
        });

        findViewById(R.id.tvGuessWin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets the guess page. Anyone else is sent to AccountActivity.
                if (UserDataManager.isLogin())
                    YTWebViewActivity.lauchYT(mContext, "guessActivity/index.html#/pages/GuessActivity/GuessActivity");
                else AccountActivity.lauch(mContext);

            }
        });
        findViewById(R.id.tvDuiba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, the URL is fetched asynchronously through
                // NetWorkFactory_2.getDuiBaUrl. The web view opens only in onWin, and only if the
                // returned data is non-empty.
                if (UserDataManager.isLogin())
                    NetWorkFactory_2.getDuiBaUrl(mContext, new RequestService.ObjectCallBack<String>() {
                        public void onWin(BaseBean<String> entity) {
                            String url = entity.getData();
                            if (!TextUtils.isEmpty(url))
                                WebViewActivity.lauch(mContext, url, "兑吧", true);
                        }

                        @Override
                        public boolean onObjectCache(BaseBean<String> result) {
                            // Returns false for any cached result handed to this callback.
                            return false;
                        }

                        @Override
                        public void onCancel(org.xutils.common.Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFailed(Throwable ex, boolean isOnCallback) {
                            // A failed request shows the exception's message as a toast, and
                            // nothing is opened.
                            showToast(ex.getMessage());
                        }

                        @Override
                        public void onDone() {

                        }
                    });
                else AccountActivity.lauch(mContext);

            }
        });

        findViewById(R.id.tv_iptip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies a fixed URL that starts with "http" and ends with "/", the same form the
                // save check accepts.
                MethodBean.copyToClipboard(mContext, "http://192.168.0.8:8080/");
            }
        });
    }

    /**
     * Parses a fixed sample push JSON into AliShareBean. It reads
     * ext.PushHotspot[0].Data[0].Data.Action and hands that URI to parseJsonPush with the activity
     * context.
     */
    private void parseSamplePush() {
        if (!TextUtils.isEmpty("{\n" +
                "    \"ext\": {\n" +
                "        \"PushHotspot\": [{\n" +
                "            \"Action\": \"PushHotspot\",\n" +
                "            \"SeverTime\": 1588907193044,\n" +
                "            \"Data\": [{\n" +
                "                \"Data\": {\n" +
                "                    \"Action\": \"lerayAPP://Content?id=1ad6e5e8-6dec-1ed1-8087-bf793044e5ee&pd=2020-05-08&cid=7116fc3a-11ec-4af8-87c4-7a995b24282b&dt=4&t=足协官方：中超开始前 建议各队降薪比例为30%至50%&d=足协官方：中超开始前 建议各队降薪比例为30%至50%&i=https://img.example/2020-05-08/e361f81b037724240b0d549c8991d057.png&mid=null&st=null\"\n" +
                "                }\n" +
                "            }]\n" +
                "        }],\n" +
                "        \"_ALIYUN_NOTIFICATION_PRIORITY_\": 0\n" +
                "    },\n" +
                "    \"custom_notification_id\": 3,\n" +
                "    \"music\": \"default\",\n" +
                "    \"activity\": \"valmenex.com.leray.receiver.PopPushActivity\",\n" +
                "    \"title\": \"足协官方：中超开始前 建议各队降薪比例为30%至50%\",\n" +
                "    \"msg_id\": 1248,\n" +
                "    \"type\": 1,\n" +
                "    \"content\": \"足协官方：中超开始前 建议各队降薪比例为30%至50%\",\n" +
                "    \"open\": 2,\n" +
                "    \"remind\": 3\n" +
                "}")) {
            AliShareBean aliShareBean = JSON.parseObject("{\n" +
                    "    \"ext\": {\n" +
                    "        \"PushHotspot\": [{\n" +
                    "            \"Action\": \"PushHotspot\",\n" +
                    "            \"SeverTime\": 1588907193044,\n" +
                    "            \"Data\": [{\n" +
                    "                \"Data\": {\n" +
                    "                    \"Action\": \"lerayAPP://Content?id=1ad6e5e8-6dec-1ed1-8087-bf793044e5ee&pd=2020-05-08&cid=7116fc3a-11ec-4af8-87c4-7a995b24282b&dt=4&t=足协官方：中超开始前 建议各队降薪比例为30%至50%&d=足协官方：中超开始前 建议各队降薪比例为30%至50%&i=https://img.example/2020-05-08/e361f81b037724240b0d549c8991d057.png&mid=null&st=null\"\n" +
                    "                }\n" +
                    "            }]\n" +
                    "        }],\n" +
                    "        \"_ALIYUN_NOTIFICATION_PRIORITY_\": 0\n" +
                    "    },\n" +
                    "    \"custom_notification_id\": 3,\n" +
                    "    \"music\": \"default\",\n" +
                    "    \"activity\": \"valmenex.com.leray.receiver.PopPushActivity\",\n" +
                    "    \"title\": \"足协官方：中超开始前 建议各队降薪比例为30%至50%\",\n" +
                    "    \"msg_id\": 1248,\n" +
                    "    \"type\": 1,\n" +
                    "    \"content\": \"足协官方：中超开始前 建议各队降薪比例为30%至50%\",\n" +
                    "    \"open\": 2,\n" +
                    "    \"remind\": 3\n" +
                    "}", AliShareBean.class);
            // Each level is checked for null or emptiness, so a payload missing any segment ends
            // here without a notification.
            if (null != aliShareBean && null != aliShareBean.getExt()
                    && null != aliShareBean.getExt().getPushHotspot() && aliShareBean.getExt().getPushHotspot().size() > 0) {
                if (null != aliShareBean.getExt().getPushHotspot().get(0).getData() && aliShareBean.getExt().getPushHotspot().get(0).getData().size() > 0) {
                    if (null != aliShareBean.getExt().getPushHotspot().get(0).getData().get(0).getData()) {
                        String action = aliShareBean.getExt().getPushHotspot().get(0).getData().get(0).getData().getAction();
                        if (!TextUtils.isEmpty(action)) {
                            parseJsonPush(action, mContext);
                        }
                    }
                }
            }
        }
    }


    /**
     * The URI host picks the branch: "Match" does nothing, and "Content" reads the query
     * parameters. In the sample action the host is "Content" and dt is 4.
     */
    private void parseJsonPush(String actionUri, Context context) {
        Uri uri = Uri.parse(actionUri);
        String host = uri.getHost();
        switch (host) {
            case "Match":
                break;
            case "Content":
                // t, d and i are the three values passed to sendAlibaNotifiTion on every notifying
                // path below. pd and cid are read but not passed on.
                String t = uri.getQueryParameter("t");
                String d = uri.getQueryParameter("d");
                String i = uri.getQueryParameter("i");
                String pd = uri.getQueryParameter("pd");
                String cid = uri.getQueryParameter("cid");
                String dt = uri.getQueryParameter("dt");
                // With no dt parameter at all, the notification goes out immediately.
                if (TextUtils.isEmpty(dt)) {
                    NotificationUtils.getI(context).sendAlibaNotifiTion(t, d, i);
                    return;
                }
                if (!TextUtils.isEmpty(dt)) {
                    try {
                        int dataType = Integer.parseInt(dt);
                        // Types 3 and 44 need a non-empty mid other than "0" and a non-empty st.
                        // The sample's dt=4 falls to the else branch and notifies.
                        if (dataType == 3 || dataType == 44) {
                            String mid = uri.getQueryParameter("mid");
                            String st = uri.getQueryParameter("st");
                            // In the sample, mid and st are the literal text "null", which is
                            // non-empty. So if dt were 3, this path would be taken.
                            if (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(st) && !"0".equals(mid)) {
                                try {
                                    int sportType = Integer.parseInt(st);
                                } catch (Exception e) {
                                    NotificationUtils.getI(context).sendAlibaNotifiTion(t, d, i);
                                }
                            } else {
                                NotificationUtils.getI(context).sendAlibaNotifiTion(t, d, i);
                            }
                        } else {
                            NotificationUtils.getI(context).sendAlibaNotifiTion(t, d, i);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * A PagerAdapter that always reports six pages, each inflated from item_viewpager. It also
     * listens to the pager so it knows which page is selected when an image is tapped.
     */
    public static class BannerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {
        /**
         * Updated only by onPageSelected. It starts at 0, which matches the first page before any
         * swipe.
         */
        private int currentPosition = 0;
        private Context mContext;
        private ItemClickListener itemClickListener;

        public BannerAdapter(Context bContext, ViewPager viewPager) {
            this.mContext = bContext;
            // clearOnPageChangeListeners removes every listener already on the pager, so this
            // adapter becomes its only page-change listener.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener1) {
            this.itemClickListener = itemClickListener1;
        }

        /**
         * 生成视图
         */

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand. The returned view
            // is the key that isViewFromObject and destroyItem later receive.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, null);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            // All pages share this adapter as their click listener. The click handler reports
            // currentPosition rather than looking up which page the view belongs to.
            imageView.setOnClickListener(this);
            container.addView(view);
            return view;
        }

        /**
         * 移除对象
         */

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view object that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until setItemClickListener has supplied a listener.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(currentPosition);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Records the settled page index, which the next image click reports.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public int getCount() {
            // The page count is fixed at 6 and does not depend on any data set.
            return 6;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }

        /**
         * Callback that receives the index of the page selected at the moment an image was tapped.
         */
        public interface ItemClickListener {
            void onItemClick(int position);
        }
    }
}
