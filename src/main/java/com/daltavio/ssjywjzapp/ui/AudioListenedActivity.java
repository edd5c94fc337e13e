/*
 * Lists the voice items the signed-in user has listened to. onCreate takes the user id from
 * WXLoginInfo, and initViews builds a swipe-refresh RecyclerView and a header holding an
 * auto-rolling banner. When the device is online, loadTopPics and loadListened fetch from
 * WXAppService with Dict.HowId, waiting for each result. The first page of items goes into a
 * ListenedAudioItemAdapter together with the header. After a non-null result, fetchListenedVoices
 * moves page forward and clears loading. Refresh and load-more wait delayMillis before running
 * AudioRefreshTask or AudioLoadMoreTask, and each task receives this activity.
 */
package com.daltavio.ssjywjzapp.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ListenedAudioItemAdapter;
import com.daltavio.ssjywjzapp.bean.ListenedVoice;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceTopPics;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我听过的 语音列表
 */
public class AudioListenedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.e {
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    ListenedAudioItemAdapter audioAdapter;
    private View header;
    private RollPagerView rollPager;

    private WXAppService appService;
    private String userId;
    private WXLoginInfo loginInfo;

    /**
     * Filled by loadTopPics for the banner.
     */
    List<VoiceTopPics.ListBean> topPics=new ArrayList<>();
    List<ListenedVoice.ListenedListBean> listenedVoices=new ArrayList<>();

    //标记当前要加载第几页数据(下一页)
    int page = 1;
    //数据是否在加载中
    boolean loading=false;
    /**
     * The size of the most recently fetched page.
     */
    int total=0;
    boolean refreshing=false;
    /**
     * The delay in milliseconds for both the refresh task and the load-more task.
     */
    private int delayMillis = 1500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_listened);
        WxTop top = new WxTop(this);
        top.getRight().setVisibility(View.GONE);
        top.getTitle().setText("我听过的");
        // loginInfo is still null on entry to onCreate, so this always creates it here.
        if(loginInfo==null) {
            loginInfo = new WXLoginInfo(getApplicationContext());
        }
        // Read once here. fetchListenedVoices sends it with every page request.
        userId=loginInfo.getId();
        
        initViews();
    }

    private void initViews() {
        refreshLayout=findViewById(R.id.listened_swipeLayout);
        recyclerView=findViewById(R.id.listened_audio_list);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with no parent. loadListened hands it to the adapter.
        header=LayoutInflater.from(this).inflate(R.layout.column_item_top, null);
        rollPager = header.findViewById(R.id.column_item_top_ad);
        //设置播放时间间隔
        rollPager.setPlayDelay(getResources().getInteger(R.integer.roll_interval));
        rollPager.setHintView(new ColorPointHintView(this, Color.RED,
                Color.WHITE));

        // Offline, appService stays null and no adapter is created, which is why onRefresh checks
        // for a missing adapter.
        if(NetworkUtils.isConnected()){
            appService = new WXAppService();
            loadTopPics();
            loadListened();
        }

    }

    private void loadTopPics() {
        String Id=Dict.HowId;
        ServiceStatus s = appService.GetLyGoodsCategoryPicList(Id);
        // A status of 0 or less shows the service message. A status of 1 replaces topPics. Any
        // higher status leaves topPics as it was.
        if (s.getStatus() <= 0) {
            ToastUtil.getInstance().show(s.getMsg());
        } else if (s.getStatus() == 1) {
            JSONObject json = s.getMsgJsonObject();
            // Gson parses the JSONObject's string form.
            VoiceTopPics picsInfo = new Gson().fromJson(String.valueOf(json), VoiceTopPics.class);
            if(picsInfo!=null) {
                topPics.clear();
                List <VoiceTopPics.ListBean> subTopics=new ArrayList<>();
                 subTopics=picsInfo.getList();
                topPics.addAll(subTopics);
            }
        }

        if(topPics!=null) {
            rollPager.setAdapter(new AdPagerAdapter(this,rollPager));
        }
    }

    private void loadListened() {

        // The toast fires only when the response parses but has no list. A failed call returns an
        // empty list, not null, and that still builds the adapter.
        listenedVoices=fetchListenedVoices(page);
        if(listenedVoices==null){
            ToastUtil.getInstance().show("您还没有收听过任何语音！");
        }else {//适配数据
            audioAdapter=new ListenedAudioItemAdapter(this,listenedVoices);
            audioAdapter.b(header);
            audioAdapter.a(this);
            audioAdapter.d(4);
            total=listenedVoices.size();
            recyclerView.setAdapter(audioAdapter);
            // Both the divider and the touch listener are added here. initViews, which calls this
            // method, runs once from onCreate.
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.addOnItemTouchListener(new AudioItemClickListener(this));
        }
    }

    /**
     * 分页获取数据
     *
     * @param page 获取第几页数据
     * @return 该页数据
     */
    public List<ListenedVoice.ListenedListBean> fetchListenedVoices(int page) {
        List<ListenedVoice.ListenedListBean> bannerList = new ArrayList<>();
        // For example, page 1 asks for the first ten items, and success moves page to 2.
        int pageSize = 10;
        ServiceStatus serviceStatus = appService.GetLyVoiceOldOrdersForGoodsList(userId, Dict.HowId, page, pageSize);
        int status = serviceStatus.getStatus();
        if (status == 1) {
            if (serviceStatus.getStatus() == 1) {
                JSONObject json = serviceStatus.getMsgJsonObject();
                ListenedVoice voiceInfo = new Gson().fromJson(String.valueOf(json), ListenedVoice.class);
                if (voiceInfo != null) {
                    bannerList = voiceInfo.getList();
                    if (bannerList != null) {
                        // If a page returns 7 items, total becomes 7.
                        total = bannerList.size();
                        // Qualified with the class name because the parameter page shadows the
                        // field.
                        AudioListenedActivity.this.page += 1;//加载完之后+1到下一页
                        loading = false;//加载完成
                    }
                }
            }
        }
        return bannerList;
    }


    @Override
    public void onRefresh() {
        // Nothing to refresh if the first load never created the adapter, e.g. with no network.
        if (audioAdapter == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        audioAdapter.b(false);
        // The Handler is created on the thread that calls onRefresh, and AudioRefreshTask runs
        // there after delayMillis.
        new Handler().postDelayed(new AudioRefreshTask(this), delayMillis);
    }

    @Override
    public void a() {
        // Swipe-refresh is switched off before AudioLoadMoreTask is posted to the list after
        // delayMillis.
        refreshLayout.setEnabled(false);
        recyclerView.postDelayed(new AudioLoadMoreTask(this), delayMillis);
    }

    /**
     * 返回上一页
     */
    public void back() {
        finish();
    }

}
