/*
 * Lists one course's lessons as sections, each a level-0 lesson header followed by its level-1
 * lessons. onCreate reads the course uuid, the subscription flag and the simultCourse and
 * courseSubscribed parcels. onCreateView then wires the views and starts loadLessons. Each
 * successful load rebuilds gradeCourses in place and calls setupAdapter, which creates the adapter
 * once and only notifies it afterwards. A pull-to-refresh waits refreshDelay, then clears and
 * reloads, while isRefreshing blocks list touches until setupAdapter clears it. A lesson tap opens
 * LessonActivity at once for free lessons, and for paid ones only after the start time in
 * courseData.
 */
package com.daltavio.ssjywjzapp.ui.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.GradeCourseAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.CourseSubscribed;
import com.daltavio.ssjywjzapp.bean.GradeCourse;
import com.daltavio.ssjywjzapp.bean.LessonList;
import com.daltavio.ssjywjzapp.bean.SimultCourse;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.LessonActivity;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseListFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int PAGE_SIZE = 10;
    private GradeCourseAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String courseUuid;
    /**
     * Raw lesson rows from the last response. Each successful load replaces this list with the
     * response data.
     */
    private ArrayList<LessonList> lessonList = new ArrayList<>();
    /**
     * Flattened rows passed to the adapter. loadLessons and refreshList clear and refill this same
     * list rather than assigning a new one, and notifyDataSetChanged then redraws from it.
     */
    private ArrayList<GradeCourse> gradeCourses = new ArrayList<>();
    private int page = 1;
    private boolean isLoadingMore = false;
    private int pageCount = 0;
    /**
     * Set by the a override in loadLessons and cleared in refreshList. onLoadMoreRequested reports
     * a failed load-more only while it is true.
     */
    private boolean hasLoaded = false;
    private int refreshDelay = 1500;
    /**
     * True from onRefresh, but only when an adapter exists, until setupAdapter's else branch runs.
     * While true, the touch listener swallows list touches.
     */
    private boolean isRefreshing = false;
    private boolean isSubscribed;
    private CourseSubscribed courseSubscribed;
    /**
     * When both simultCourse and courseSubscribed are null, taps on paid lessons do nothing.
     */
    private SimultCourse simultCourse;

    /**
     * The first call creates and attaches the adapter and its listeners. Later calls only notify
     * it and end the refresh state.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new GradeCourseAdapter(R.layout.layout_grade_lesson_list_item, R.layout.layout_grade_course_header, gradeCourses, isSubscribed, courseSubscribed);
            adapter.openLoadAnimation(4);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new GradeCourseAdapter.OnLessonClickListener() {
                @Override
                public void onLessonClick(String courseData,String uuid,boolean isFree) {
                    Log.i("LOG","courseData="+courseData);
                    // Rows without a start-time string are ignored, whether free or not.
                    if(courseData == null || "".equals(courseData)){
                        return;
                    }
                    Bundle bundle=new Bundle();
                    //放入要传递的udi
                    bundle.putString("uuid", uuid);
                    if(isFree){
                        ActivityUtils.startActivity(bundle,LessonActivity.class);
                    }
                    else{
                        // simultCourse takes precedence: when it is set, a paid lesson only shows
                        // a toast, even if courseSubscribed is also set.
                        if(simultCourse != null){
                            ToastUtils.showShort("购买后可进入'我的课堂'进行观看");
                        } else if(courseSubscribed != null){
                            Date classBeginAt = TimeUtils.string2Date(courseData);
                            Date nowDate = TimeUtils.getNowDate();
                            // Example: a courseData time an hour in the past parses to an earlier
                            // Date, so after() is true and LessonActivity opens. A future time
                            // shows the waiting toast instead.
                            if(nowDate.after(classBeginAt)){
                                ActivityUtils.startActivity(bundle,LessonActivity.class);
                            }
                            else{
                                ToastUtils.showShort("还没有到开课时间，请耐心等待");
                            }
                        }
                    }
                }
            });
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else {
            // This is the only place isRefreshing is cleared, which releases the touch block set
            // in onRefresh.
            adapter.notifyDataSetChanged();
            isRefreshing = false;
        }
    }

    private void loadLessons() {
        b_2.<ApiResponse<List<LessonList>>>f("https://www.lessons.example/api/v1/getLessonListByCourse")//
                .tag(this)//
                .params("course_uuid", courseUuid)//
                .execute(new JsonCallback<ApiResponse<List<LessonList>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<LessonList>>> response) {
                        hasLoaded = true;
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<LessonList>>> response) {
                        // clear() empties the old list before the field is pointed at the response
                        // list. The cast needs that data to be an ArrayList at runtime.
                        lessonList.clear();
                        lessonList =  (ArrayList<LessonList>)response.a().data;
                        gradeCourses.clear();
                        final int size = lessonList.size();
                        int rootSize = 0;
                        //获取根节点的数量
                        for(int i = 0;i<size;i++){
                            LessonList lesson = lessonList.get(i);
                            int level = lesson.getLevel();
                            if(level==0){
                                rootSize+=1;
                            }
                        }
                        //遍历两遍，取大节点，将对应的小节点添加到大节点下
                        for(int i = 0;i<rootSize;i++){
                            // Roots are only looked for among the first rootSize entries, so every
                            // level-0 row must come before any level-1 row, or a later root is
                            // never reached. Example: [R1, R2, C1 under R1, C2 under R2] gives
                            // size 4 and rootSize 2, and yields the rows R1 header, C1, R2 header,
                            // C2.
                            LessonList lesson = lessonList.get(i);
                            int level = lesson.getLevel();
                            if(level==0){
                                // The header row carries only the root's title. Its children
                                // follow it as GradeCourse rows wrapping the whole lesson.
                                gradeCourses.add(new GradeCourse(true,lesson.getTitle(),false));
                                String uuid = lesson.getUuid();
                                // The child scan starts at the root's own index, and with roots
                                // first every child sits after it. A level-1 row whose puid
                                // matches no root is dropped.
                                for(int j = i; j<size; j++){
                                    LessonList lesson1 = lessonList.get(j);
                                    int level1 = lesson1.getLevel();
                                    String puid = lesson1.getPuid();
                                    if((level1==1)&&(uuid.equals(puid))){
                                        GradeCourse gradeCourse1 = new GradeCourse(lesson1);
                                        gradeCourses.add(gradeCourse1);
                                    }
                                }
                            }
                        }
                        setupAdapter();

                    }
                });
    }

    /**
     * Arguments are read here, before onCreateView starts loadLessons, so courseUuid and the
     * parcels are set when the first request and the adapter are built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        courseUuid = bundle.getString("uuid");
        // getBoolean falls back to false when the key is missing.
        isSubscribed = bundle.getBoolean("is_subscribed");
        simultCourse = bundle.getParcelable("simultCourse");
        courseSubscribed = bundle.getParcelable("courseSubscribed");
    }

    /**
     * Empties the list and notifies so the view shows no rows, then starts a new loadLessons. The
     * spinner is stopped and load-more is re-enabled right after the request is issued. hasLoaded
     * is cleared after that call.
     */
    private void refreshList() {
        gradeCourses.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        loadLessons();
        hasLoaded = false;
        pageCount = 10;
        // swipeRefreshLayout 停止刷新
        swipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is switched off during the load-more delay so the two cannot overlap. It
        // is switched back on after refreshDelay whether or not a failure was reported.
        swipeRefreshLayout.setEnabled(false);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // No further page is requested here. The load-more footer is only marked failed
                // while hasLoaded is set.
                if (hasLoaded) {
                    hasLoaded = true;
                    adapter.loadMoreFail();
                }
                swipeRefreshLayout.setEnabled(true);
            }
        }, refreshDelay);
    }

    @Override
    public void onRefresh() {
        // On the first load there is no adapter yet, so isRefreshing stays false and touches are
        // not blocked.
        isRefreshing = adapter != null;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        }, refreshDelay);
    }

    private void initViews(View v) {
        swipeRefreshLayout = v.findViewById(R.id.course_swipeLayout);
        recyclerView = v.findViewById(R.id.course_recyclerView);

        Context ctx = v.getContext();

        swipeRefreshLayout.setOnRefreshListener(this);//设置swipeRefreshLayout监听器
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));//设置布局管理器
        // 刷新期间屏蔽列表触摸
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event so the RecyclerView never sees it. Returning
                // false passes the touch through.
                if (isRefreshing) {
                    return true;
                }
                return false;
            }
        });

        // The first load starts only after recyclerView is found, because setupAdapter attaches
        // the adapter to it.
        loadLessons();
    }

    /**
     * isSubscribed is unboxed for putBoolean, so it must not be null. The two parcels may be null.
     */
    public static CourseListFragment newInstance(String uuid, Boolean isSubscribed, SimultCourse simultCourse, CourseSubscribed courseSubscribed) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putBoolean("is_subscribed",isSubscribed);
        bundle.putParcelable("simultCourse",simultCourse);
        bundle.putParcelable("courseSubscribed",courseSubscribed);
        fragment.setArguments(bundle);
        return fragment;
    }

}
