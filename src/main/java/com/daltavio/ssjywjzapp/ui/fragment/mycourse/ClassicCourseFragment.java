/*
 * Shows a paged list of PrettyLessonRecommend items in a vertical RecyclerView inside a
 * SmartRefreshLayout. When the view is created, a probe request to getUserPrettyCourse decides
 * which of two list endpoints to page through. It records that choice in showingPrettyLessons,
 * which the refresh and load-more listeners read later. fetchLessons loads a first page and either
 * appends it to or replaces the shared lessons list, and fetchMoreLessons appends later pages;
 * both then notify the one adapter built over that list. The page field holds the last requested
 * page: refresh resets it to 1, and each load-more raises it by one before the request.
 */
package com.daltavio.ssjywjzapp.ui.fragment.mycourse;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.MoreClassicCourseAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.PrettyLessonRecommend;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.PlayClassicCourseActivity;

import e.e.a.e.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class ClassicCourseFragment extends BaseBackFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private MoreClassicCourseAdapter adapter;
    /**
     * Set by the probe in loadLessonList: true selects getPrettyLessonList, false selects
     * getUserPrettyLessonList, for every later refresh and load-more.
     */
    private boolean showingPrettyLessons = false;
    private TextView emptyView;
    /**
     * Set after the first call to the c callback of fetchLessons and never cleared, so only that
     * first c call is replayed through b.
     */
    private boolean loadedOnce = false;
    /**
     * Handed to the adapter at construction and only changed in place (addAll, clear), never
     * reassigned.
     */
    private List<PrettyLessonRecommend> lessons = new ArrayList<>();
    /**
     * 1-based page number sent as the page parameter.
     */
    private int page = 1;

    /**
     * A b response whose i() equals "empty", or any a callback, leads to the user list with
     * showingPrettyLessons false. Any other b response leads to the general list with the flag
     * true. Either way the current page, 1 at first, is loaded with isRefresh false, so it is
     * appended to lessons.
     */
    private void loadLessonList() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.learning.example/api/v1/getUserPrettyCourse").tag(this)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        Log.i("LOG", "empty="+response.i());
                        showingPrettyLessons=false;
                        fetchLessons(false,page,"https://www.learning.example/api/v1/getUserPrettyLessonList");
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        Log.i("LOG", "empty="+response.i());

                        if (response.i().equals("empty")){
                            showingPrettyLessons=false;
                            fetchLessons(false,page,"https://www.learning.example/api/v1/getUserPrettyLessonList");
                        }else {
                            showingPrettyLessons=true;
                            fetchLessons(false,page,"https://www.learning.example/api/v1/getPrettyLessonList");
                        }
                    }
                });
    }

    public static ClassicCourseFragment newInstance() {
        return new ClassicCourseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classiccourse, container, false);
        getArguments();
        initViews(view);
        // Runs after initViews because its callbacks write to adapter, emptyView and
        // swipeRefreshLayout, which initViews assigns.
        loadLessonList();
        return view;
    }

    private void initViews(View view) {
        emptyView = view.findViewById(R.id.tv_nocourse);
        swipeRefreshLayout = view.findViewById(R.id.srl_fragment_classiccourse);
        recyclerView = view.findViewById(R.id.rcv_fragment_classiccourse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.l(false);
        swipeRefreshLayout.setFocusableInTouchMode(true);
        swipeRefreshLayout.requestFocus();
        adapter = new MoreClassicCourseAdapter(getActivity(), lessons);
        adapter.setHidePrice(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnCourseClickListener(new MoreClassicCourseAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes lessons directly, which lines up with the tapped row because
                // the adapter was built over this same list.
                if (lessons != null) {
                    bundle.putString("KEY_URL_CLASSICLESSON", lessons.get(position).getUuid());
                }
                ActivityUtils.startActivity(bundle, PlayClassicCourseActivity.class);
            }
        });
        swipeRefreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // Refresh restarts at page 1 on the endpoint the probe chose; isRefresh true makes
                // fetchLessons replace the list instead of appending.
                page=1;
                if (showingPrettyLessons){
                    fetchLessons(true, page, "https://www.learning.example/api/v1/getPrettyLessonList");
                }else {
                    fetchLessons(true, page, "https://www.learning.example/api/v1/getUserPrettyLessonList");
                }
            }

            // The prefix ++ hands fetchMoreLessons the raised value: with page at 1, the field
            // becomes 2 and page 2 is requested.
            @Override
            public void b(@NonNull j refreshLayout) {
                if (showingPrettyLessons){
                    // page is increased before the request and rolled back on failure, so a
                    // failed load-more asks for that page again next time.
                    fetchMoreLessons(++page, "https://www.learning.example/api/v1/getPrettyLessonList");
                }else {
                    fetchMoreLessons(++page, "https://www.learning.example/api/v1/getUserPrettyLessonList");
                }
            }
        });
    }

    /**
     * isRefresh picks replace (true) or append (false); the page argument shadows the field. Null
     * or empty data shows emptyView.
     */
    private void fetchLessons(boolean isRefresh, int page, String url) {
        e.e.a.b_2.<ApiResponse<List<PrettyLessonRecommend>>>f(url).tag(this)
                .params("page", page)
                .cacheKey("ClassicCourseFragmentPrettyLesson")
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<List<PrettyLessonRecommend>>>() {

                    @Override
                    public void a(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.a(response);
                        // Only a refresh calls e() here, matching the e() at the end of the
                        // refresh branch of b, so a refresh reaches e() through either callback.
                        if (isRefresh) {
                            swipeRefreshLayout.e();
                        }
                        // emptyView is shown here even when earlier pages are still listed.
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        List<PrettyLessonRecommend> data = new ArrayList<>();
                        data = response.a().data;
                        if (!isRefresh) {
                            if (data != null && data.size() > 0) {
                                lessons.addAll(data);
                                adapter.notifyDataSetChanged();
                                // A page of fewer than 10 items, say 4, calls a(true) on the
                                // layout; 10 or more leaves it untouched.
                                if (data.size()<10){
                                    swipeRefreshLayout.a(true);
                                }
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Cleared before the data check, so a refresh that returns nothing
                            // leaves lessons empty, and the notify in the else branch shows the
                            // empty list.
                            lessons.clear();
                            if (data != null && data.size() > 0) {
                                lessons.addAll(data);
                                adapter.notifyDataSetChanged();
                                if (data.size()<10){
                                    swipeRefreshLayout.a(true);
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            swipeRefreshLayout.e();

                        }
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.c(response);
                        // The first c callback in the fragment's life is handled as if it were b.
                        // After that, loadedOnce blocks any replay, including for later requests
                        // and other endpoints.
                        if (!loadedOnce) {
                            b(response);
                            loadedOnce = true;
                        }
                    }
                });
    }

    /**
     * Appends page 2 onward to lessons. The page argument is the already raised value, and the
     * field is rolled back from it.
     */
    private void fetchMoreLessons(int page, String url) {
        e.e.a.b_2.<ApiResponse<List<PrettyLessonRecommend>>>f(url).tag(this)
                .params("page", page)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<List<PrettyLessonRecommend>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.a(response);
                        // When i() matches this fixed text, the layout gets c() and the field
                        // keeps its raised value. Any other text gets a() and sets the field to
                        // one below the requested page: requesting 3 leaves it at 2.
                        if (response.i().equals("没有更多")){
                            swipeRefreshLayout.c();
                        }else {
                            swipeRefreshLayout.a();
                            ClassicCourseFragment.this.page = page - 1;
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        List<PrettyLessonRecommend> data = response.a().data;
                        // With 10 items the layout only gets a(). With 1 to 9 items it gets a()
                        // and then c(). With none or null it gets c() twice, once from each check.
                        if (data != null && data.size() > 0) {
                            lessons.addAll(data);
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.a();
                        } else {
                            swipeRefreshLayout.c();
                        }
                        if (data == null || data.size() < 10) {
                            swipeRefreshLayout.c();
                        }
                    }
                });
    }


}
