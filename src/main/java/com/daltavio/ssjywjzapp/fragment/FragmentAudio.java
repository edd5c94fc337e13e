/*
 * Shows a list of audio items in a RecyclerView, with a rolling picture banner as its header and a
 * swipe-to-refresh layout around it. The data comes from WXAppService pages parsed with Gson.
 * onActivityCreated stores the host activity in the static activity field before calling
 * initViews, which looks up every view through that field. Banner pictures and the first audio
 * page are fetched only when NetworkUtils reports a connection; otherwise appService and adapter
 * stay null, and onRefresh then only stops the spinner. Pull-to-refresh and the adapter callback
 * a() each post a task built with this fragment, after refreshDelay.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.AudioItemAdapter;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceGoods;
import com.daltavio.ssjywjzapp.bean.VoiceTopPics;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FragmentAudio extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.e {
    /**
     * Host activity held in a static field. initViews finds views and builds the layout manager,
     * header and adapter through it, so it must be assigned before initViews runs.
     */
    public static FragmentActivity activity;

    private WXAppService appService;

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    AudioItemAdapter adapter;

    List<VoiceTopPics.ListBean> topPics = new ArrayList<VoiceTopPics.ListBean>();
    private View headerView;
    private RollPagerView topBanner;

    List<VoiceGoods.VoiceBean> audioList = new ArrayList<VoiceGoods.VoiceBean>();
    /**
     * Next page number to request. It starts at 1, and loadAudioPage increments it only after a
     * page parses to a non-null list.
     */
    int pageIndex = 1;
    boolean loading = false;
    /**
     * Size of the most recently loaded page, not a running total: loadAudioPage overwrites it with
     * each page's size.
     */
    int totalCount = 0;
    boolean finished = false;

    private WXLoginInfo loginInfo;
    private String userId;

    private LinearLayout listenedEntry; // 已听记录入口

    /**
     * Delay in milliseconds before the refresh or load-more task runs.
     */
    private int refreshDelay = 1500;

    public FragmentAudio() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentAudio.activity = getActivity();
        initViews();
    }

    /**
     * Looks views up through activity rather than this fragment's own view, so the IDs must be
     * unique in the whole activity layout.
     */
    final void initViews() {
        if(loginInfo == null){
            loginInfo = new WXLoginInfo(getActivity());
        }
        userId = loginInfo.getId();

        refreshLayout = activity.findViewById(R.id.swipeLayout);
        recyclerView = activity.findViewById(R.id.rv_audio_list);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        headerView = LayoutInflater.from(activity).inflate(R.layout.column_item_top, null);

        //列表顶部广告区域
        topBanner = headerView.findViewById(R.id.column_item_top_ad);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBanner.getLayoutParams();
        // The banner width is the screenWidth preference (default "640"), and its height is that
        // width times 0.5625, a 16:9 ratio: 640 gives 640 x 360. A stored value that is not an
        // integer makes parseInt throw.
        lp.width = Integer.parseInt(SharedPrefs.getString2(getActivity(), "screenWidth", "640"));
        lp.height = (int) (Integer.parseInt(SharedPrefs.getString2(getActivity(), "screenWidth", "640")) * 0.5625f);
        topBanner.setLayoutParams(lp);
        //设置播放时间间隔
        topBanner.setPlayDelay(getResources().getInteger(R.integer.roll_interval));
        //设置指示点颜色
        topBanner.setHintView(new ColorPointHintView(activity, Color.RED, Color.WHITE));

        // Without a connection, no service is created and no adapter is set, so the list stays
        // empty until the fragment is set up again.
        if (NetworkUtils.isConnected()) {
            appService = new WXAppService();
            loadTopPics();
            setupList();
        }

        listenedEntry = activity.findViewById(R.id.to_listened);
        listenedEntry.setOnClickListener(new AudioListenedClickListener(this));
    }

    /**
     * A status of 0 or less shows the server message as a toast, and a status of 1 replaces
     * topPics with the parsed list. Any other status leaves topPics as it was. The banner adapter
     * is set afterwards in every case, so a failed first load shows an empty banner.
     */
    private void loadTopPics() {
        ServiceStatus serviceStatus = appService.GetLyGoodsCategoryPicList(Dict.HowId);
        JSONObject jsonObject = null;
        if (serviceStatus.getStatus() <= 0) {
            ToastUtil.getInstance().show(serviceStatus.getMsg());
        } else if (serviceStatus.getStatus() == 1) {
            jsonObject = serviceStatus.getMsgJsonObject();

            Gson gson = new Gson();
            VoiceTopPics voiceTopPics = gson.fromJson(String.valueOf(jsonObject), VoiceTopPics.class);

            if (voiceTopPics != null) {
                topPics.clear();
                List<VoiceTopPics.ListBean> topList = new ArrayList<>();
                topList = voiceTopPics.getList();
                topPics.addAll(topList);
            }
        }

        if (topPics != null) {
            topBanner.setAdapter(new BannerPagerAdapter(this, topBanner));
        }
    }

    private void setupList() {
        // pageIndex is 1 on the first call, so this fetches the first page synchronously;
        // loadAudioPage then advances pageIndex to 2 when the page parses.
        audioList = loadAudioPage(pageIndex);

        adapter = new AudioItemAdapter(activity, audioList);
        adapter.b(headerView);
        adapter.a(this);
        adapter.d(4);
        totalCount = audioList.size();
        recyclerView.setAdapter(adapter);

        //音频列表项之间分割线
        RecyclerView.ItemDecoration itemDecoration =
                new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        //列表项点击事件
        recyclerView.addOnItemTouchListener(new AudioItemClickListener(this));
    }

    /**
     * Requests pages of size 10. It returns an empty list for any status other than 1 or for an
     * unparsable body, and returns whatever getList gave otherwise. For example, status 1 with 10
     * items on page 1 leaves totalCount 10, pageIndex 2 and loading false. The counters change
     * only when the list is non-null.
     */
    public List<VoiceGoods.VoiceBean> loadAudioPage(int page) {
        List<VoiceGoods.VoiceBean> goodses = new ArrayList<>();
        ServiceStatus serviceStatus = appService.GetLyGoodsList("", "eb86e04bcc9443f8a6ba0775cf9554c8", page,
                10);

        if (serviceStatus.getStatus() >= 1) {
            if (serviceStatus.getStatus() == 1) {
                JSONObject jsonObject = serviceStatus.getMsgJsonObject();
                Gson gson = new Gson();
                VoiceGoods voiceGoods = gson.fromJson(String.valueOf(jsonObject), VoiceGoods.class);
                if (voiceGoods != null) {
                    goodses = voiceGoods.getList();

                    if (goodses != null) {
                        totalCount = goodses.size();
                        pageIndex++;
                        loading = false;
                    }
                }
            }
        }
        return goodses;
    }

    @Override
    public void onRefresh() {
        // adapter is null when initViews found no network, so the spinner is stopped and nothing
        // is scheduled.
        if (adapter == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        adapter.b(false);
        // The Handler is created on the calling UI thread, so ResetAudioListTask runs on the main
        // thread after 1500 ms.
        new Handler().postDelayed(new ResetAudioListTask(this), refreshDelay);
    }


    @Override
    public void a() {
        refreshLayout.setEnabled(false);
        recyclerView.postDelayed(new LoadMoreAudioTask(this), refreshDelay);
    }

}
