/*
 * Shows one lesson as a tabbed pager of audio, video, reading and comment pages, built from lesson
 * data fetched by the uuid in the launching intent. initBeforeCreate wires up the toolbar and the
 * comment button, creates the comment fragment and calls loadLessonInfo. Its response handler
 * fills the URL fields and tabTitles, and only then attaches LessonPagerAdapter, which maps each
 * tab title back to a fragment. The comment button checks accessToken, which is re-read in each
 * onResume, and then calls checkCanComment. That method either pauses any playing audio and opens
 * CommentActivity, or clears the login state.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.LessonInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShopType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.fragment.comment.CommentListFragment;
import com.daltavio.ssjywjzapp.ui.fragment.lesson.LessonAudioFragment;
import com.daltavio.ssjywjzapp.ui.fragment.lesson.LessonTextDetailFragment;
import com.daltavio.ssjywjzapp.ui.fragment.lesson.LessonVideoFragment;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;

public class LessonActivity extends BaseActivity  {
    private ViewPager viewPager;

    private String lessonId;
    private String articleUrl;
    private String videoUrl;
    private String audioUrl;

    private String title;
    private Toolbar toolbar;
    private ImageButton commentButton;

    private TabLayout tabLayout;
    /**
     * Ordered titles of the tabs to show. The pager's page count and each page's fragment come
     * from this list, so its strings must match exactly the ones compared in getItem.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Holds the empty string when no token is stored, and the comment button treats empty as
     * logged out.
     */
    private String accessToken;

    /**
     * Created when the lesson data arrives and reused as the audio page. checkCanComment reaches
     * into its musicService and playButton to stop playback before leaving.
     */
    private LessonAudioFragment audioFragment;

    public CommentListFragment commentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume, so a login completed in LoginActivity is picked up when the
        // user returns here.
        accessToken = SPUtils.getInstance().getString("access_token","");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {

        // The lesson uuid from the launching intent keys every request and every fragment created
        // below.
        lessonId= getIntent().getExtras().getString("uuid");
        toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });


        commentButton = findViewById(R.id.ib_comment_activit_lesson);
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing token, stored as the empty string by default, opens LoginActivity
                // instead of running the permission check.
                if("".equals(accessToken) || accessToken == null){
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }else{
                    checkCanComment();
                }

            }
        });

        tabLayout = findViewById(R.id.lesson_tabs);
        viewPager = findViewById(R.id.lesson_viewpager);
        // There are at most four tabs, so a limit of 3 pages on each side keeps every page alive
        // whichever tab is shown. For example, from tab 0 it keeps pages 1, 2 and 3.
        viewPager.setOffscreenPageLimit(3);

        // Created before any data arrives, so the pager's fallback branch always has a fragment to
        // return. The 6 here is the same literal later put into the CommentActivity bundle as
        // shop_type_id.
        commentFragment = CommentListFragment.newInstance(this.lessonId,6);
        loadLessonInfo();

    }

    private void loadLessonInfo(){


        b_2.<ApiResponse<LessonInformation>>f("https://www.course-portal.example/api/v1/getLessonContent")
                .tag(this)
                .params("uuid",this.lessonId)
                .execute(new JsonCallback<ApiResponse<LessonInformation>>() {

                    @Override
                    public void b(f_2<ApiResponse<LessonInformation>> response) {
                        LessonInformation lessonInformation = response.a().data;

                        // Each URL is the site root plus the path from the server, so an empty
                        // path leaves just the root. The tab checks below test the raw paths, not
                        // these fields.
                        audioUrl = "https://www.course-portal.example"+lessonInformation.getAudio_url();

                        videoUrl = "https://www.course-portal.example"+lessonInformation.getVideo_url();
                        articleUrl = "https://www.course-portal.example/article/"+lessonId;

                        title = lessonInformation.getTitle();
                        // Cleared so that a repeated response rebuilds the list instead of
                        // appending duplicate tabs.
                        tabTitles.clear();

                        // Tabs are added in the fixed order audio, video, reading, comments. For
                        // example, a lesson with an empty video path gets three tabs: 音频, 精读, 评价.
                        if(!("").equals(lessonInformation.getAudio_url())){
                            tabTitles.add("音频");
                        }
                        if(!("").equals(lessonInformation.getVideo_url())){
                            tabTitles.add("视频");
                        }
                        // articleUrl is always built on a fixed prefix, so it is never empty and
                        // the reading tab is always added.
                        if(!("").equals(articleUrl)){
                            tabTitles.add("精读");
                        }
                        tabTitles.add("评价");


                        audioFragment = LessonAudioFragment.newInstance(lessonId,audioUrl,title);
                        // The adapter is attached only after tabTitles and audioFragment are set,
                        // because getCount and getItem read them directly. setupWithViewPager then
                        // creates one tab per title, using getPageTitle.
                        viewPager.setAdapter(new LessonPagerAdapter(getSupportFragmentManager()));

                        tabLayout.setTabTextColors(ColorStateList.valueOf(LessonActivity.this.getResources().getColor(R.color.sienna)));
                        tabLayout.setSelectedTabIndicatorColor(LessonActivity.this.getResources().getColor(R.color.sienna));
                        tabLayout.setupWithViewPager(viewPager);


                    }

                    @Override
                    public void a(f_2<ApiResponse<LessonInformation>> response) {

                    }
                });
    }

    /**
     * Sizes the pager from tabTitles and chooses each page's fragment by its title, not its
     * position, because the position of a page changes with which tabs a lesson has.
     */
    private class LessonPagerAdapter extends FragmentPagerAdapter {


        LessonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {


            // The audio and comment pages return the single instances held by the activity, while
            // the video and reading pages get a new fragment each time the adapter asks for one.
            if(tabTitles.get(position).equals("音频")){
                return audioFragment;
            } else if(tabTitles.get(position).equals("视频")){
                return LessonVideoFragment.newInstance(lessonId,videoUrl);
            } else if(tabTitles.get(position).equals("精读")){
                return LessonTextDetailFragment.newInstance(lessonId);
            }else{
                // Any title not matched above, including 评价, falls through to the comment
                // fragment.
                return commentFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles.get(position);
        }
    }

    /**
     * Sends the lesson uuid and the course shop type to the server. One handler below may reset
     * the login state, and the other opens the comment editor.
     */
    private void checkCanComment(){
        b_2.<ApiResponse<String>>f("https://www.course-portal.example/api/v1/is_user_can_comment")
                .tag(this)
                .params("goods_uuid",this.lessonId)
                .params("shop_type_id",ShopType.COURSE.getIndex())
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        // On a 401 the local login state is dropped: a LogoutEvent is passed on,
                        // the login page opens, and accessToken is emptied, so the next tap on the
                        // comment button goes straight to LoginActivity.
                        if(response.b() == 401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.gotoLoginPage();
                            loggedIn =false;
                            accessToken = "";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // Each link in the chain is checked because the audio page, its service or
                        // its player may not exist yet.
                        if(audioFragment!=null&&audioFragment.musicService!=null&&
                            audioFragment.musicService.mediaPlayer!=null){
                            try{
                                // isPlaying can throw IllegalStateException when the player is in
                                // an invalid state. The catch below absorbs that, so the comment
                                // page still opens.
                                if(audioFragment.musicService.mediaPlayer.isPlaying()){

                                    // Playback is toggled only while it is playing, so an idle
                                    // player is left untouched, and the button image is switched
                                    // at the same time.
                                    audioFragment.musicService
                                            .togglePlayback();
                                    audioFragment.playButton.setImageResource(R.drawable.pause_music_selector);


                                }
                            }catch (IllegalStateException e){
                                // player not in a playable state; ignore
                            }

                        }

                        // Tells CommentActivity which lesson the comment is for and that it was
                        // opened from a course, not from the comment list.
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_uuid",lessonId);
                        bundle.putInt("shop_type_id",6);
                        bundle.putBoolean("isFromCommentList",false);
                        bundle.putBoolean("isFromCourse",true);
                        ActivityUtils.startActivity(bundle,CommentActivity.class);

                    }


                });


    }
}
