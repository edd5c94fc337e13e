/*
 * Shows a paged list of parenting audio lessons and opens PlayParentingLessonActivity for a tapped
 * lesson. initViews sets up the RecyclerView, requests page 1 and registers a listener on the
 * SmartRefreshLayout. Its a override reloads from page 1 and its b override requests the next
 * page. loadAudioList sends page and audio_type, appends returned items to the lessons list and
 * creates the adapter on the first non-empty result. The page field holds the last requested page,
 * and the a callback of any request past page 1 steps it back by one.
 */
package com.daltavio.ssjywjzapp.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ParentingLessonAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.ParentingLessonData;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.PlayParentingLessonActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class ParentingLessonListFragment extends BaseBackFragment {

    public static ParentingLessonListFragment newInstance() {
        ParentingLessonListFragment fragment = new ParentingLessonListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    private SmartRefreshLayout refreshLayout;
    private ParentingLessonAdapter adapter;
    /**
     * The adapter is built on this list and the click handler reads from it. Reloads clear it, and
     * each response's items are appended to it.
     */
    public List<ParentingLessonData> lessons = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Last page asked for. The listener's b override advances it before the request, and
     * loadAudioList's a callback can wind it back.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parentinglessonllist, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.srl_fragment_parentinglessonlist);
        recyclerView = view.findViewById(R.id.rcv_content_fragment_parentinglessonlist);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layout);
        // Loads the first page before the listener is registered. Every request in this class
        // sends audio type 4.
        loadAudioList(page,4);
        refreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j refreshlayout) {
                // Resetting page and clearing lessons before the reload makes the page-1 response
                // replace the list instead of adding to it.
                page = 1;
                lessons.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadAudioList(page,4);
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                // Advances the field before requesting; a failed request steps page back, so
                // the next load-more asks for it again.
                loadAudioList(++page,4);
            }
        });
    }


    /**
     * The page parameter shadows the field. Inside the callbacks, page is the value this request
     * was sent with, so the field is written through ParentingLessonListFragment.this.page.
     */
    private void loadAudioList(int page,int audioType) {
        b_2.<ApiResponse<List<ParentingLessonData>>>f("https://www.lessons.example/api/v1/getParentingAudioList")
                .tag(this)
                .params("page", page)
                .params("audio_type", audioType)
                .execute(new JsonCallback<ApiResponse<List<ParentingLessonData>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<ParentingLessonData>>> response) {
                        Log.i("LOG","ParentingLessonData=" + 0 + ",page="+page+";audioType="+audioType);
                        // Example: the field is 3 and the b override asks for 4. If this callback
                        // runs, the field returns to 3, so the next b override asks for 4 again.
                        if(page==1){
                            refreshLayout.e();
                        }
                        else{
                            refreshLayout.c();
                            ParentingLessonListFragment.this.page = page - 1;
                        }
                        // When response.b() is 401, this runs after the page handling above: it
                        // posts a LogoutEvent, logs the user out through UserUtils and asks them
                        // to sign in.
                        if(response.b() == 401){
                            // 发送登出事件
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.logout();
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<ParentingLessonData>>> response) {
                        List<ParentingLessonData> parentingData = response.a().data;
                        // A null or empty list skips everything below, so neither the adapter nor
                        // refreshLayout is touched for that response.
                        if (parentingData != null && parentingData.size() > 0) {
                            // Passes true when fewer than 10 items arrived, for example 7, and
                            // false for 10 or more.
                            if(parentingData.size()<10){
                                refreshLayout.a(true);
                            }else{
                                refreshLayout.a(false);
                            }
                            // Items are appended. For a refresh, the listener's a override has
                            // already emptied lessons.
                            lessons.addAll(parentingData);
                            // The first non-empty response creates the adapter on lessons and
                            // attaches it with the click listener. Later responses only update
                            // refreshLayout and notify.
                            if(adapter==null){
                                adapter = new ParentingLessonAdapter(lessons);
                                recyclerView.setAdapter(adapter);
                                refreshLayout.l(false);
                                adapter.setOnParentingLessonClickListener(new ParentingLessonAdapter.OnParentingLessonClickListener() {
                                    @Override
                                    public void onLessonClick(View view, int position) {
                                        // The bounds check skips a position that no longer exists,
                                        // for example after lessons was cleared for a refresh.
                                        if (lessons != null && position < lessons.size()) {
                                            Bundle bundle=new Bundle();
                                            //放入要传递的udi
                                            bundle.putString("KEY_URL_CLASSICLESSON", lessons.get(position).getUuid());
                                            ActivityUtils.startActivity(bundle,PlayParentingLessonActivity.class);
                                        }
                                    }
                                });
                            }else{
                                // page here is this request's page: after page 1,
                                // refreshLayout.a() is called, and for page 1, refreshLayout.e().
                                if(page>1){
                                    refreshLayout.a();
                                }
                                else{
                                    refreshLayout.e();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }
}
