/*
 * Shows a topic's detail screen: its title, summary and participant count come from the launching
 * Intent, above a pager with a video tab and a photo tab. onCreate sets the layout, then init
 * binds the views before the fill methods use them. The back view's click finishes the activity
 * unless it comes within 500 ms of the previous click. onDestroy resets the shared
 * Constant.TOPIC_ID to -1 and releases the bindings.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaikewPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.TopicPhotoFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.TopicVideoFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 话题界面
 */
public class PaikewTopicActivity extends BaseActivity{

    TextView topicTitleTv;
    TextView topicClickCntTv;
    TextView describeTv;

    TextView navigationTitleTv;
    CustomViewPager viewPager;
    SlidingTabLayout tabLayout;

    /**
     * 上次点击时间
     */
    private long lastClickTime = 0;

    /**
     * 话题标题
     */
    private String topicTitle;
    /**
     * 话题描述
     */
    private String summary;

    /**
     * 参与人数
     */
    private int participationCnt;

    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to release the views.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paikew_topic);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Must follow setContentView, because binding searches the window's views. It must also
        // precede initNavigation and initTab, which dereference the bound fields.
        unbinder = ButterKnife.bind(this);
        initData();
        initNavigation();
        initTab();
    }

    private void initData() {
        // Missing extras give null text and a count of 0.
        topicTitle = getIntent().getStringExtra("title");
        summary = getIntent().getStringExtra("content");
        participationCnt = getIntent().getIntExtra("count", 0);
    }

    private void initNavigation() {
        topicTitleTv.setText(topicTitle);
        navigationTitleTv.setText(topicTitle);
        describeTv.setText(summary);
        // For example, a count of 12 shows "12人参与".
        topicClickCntTv.setText(participationCnt + "人参与");
    }

    private void initTab(){
        // Tab titles come from the array resource. The adapter and the tab layout pair them with
        // fragments by position, so the first title labels the video tab and the second labels the
        // photo tab.
        String[] cantents = getResources().getStringArray(R.array.list_tab_topic);
        FragmentManager childFragmentManager = getSupportFragmentManager();
        TopicVideoFragment topicVideoFragment = TopicVideoFragment.newInstance();
        TopicPhotoFragment topicPhotoFragment = TopicPhotoFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(topicVideoFragment);
        fragments.add(topicPhotoFragment);
        PaikewPagerAdapter adapter = new PaikewPagerAdapter(childFragmentManager,fragments, Arrays.asList(cantents));
        viewPager.setIsCanScroll(true);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager,cantents);
    }


    /**
     * Called from the binding's back-view listener.
     */
    public void onClick(View view){
        long currentTime = System.currentTimeMillis();

        // 忽略快速重复点击
        if ((currentTime - lastClickTime) >= 500) {
            finish();
        }

        // Updated even for an ignored click, so a steady run of clicks under 500 ms apart keeps
        // being ignored.
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constant.TOPIC_ID = -1;//重置话题id
        unbinder.unbind();
    }
}
