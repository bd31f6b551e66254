/*
 * Lets the user choose between a personal and an enterprise authentication form shown in one
 * container. init binds the views, loads the tab backgrounds, clears fragments left in
 * container_register, creates one fragment per form and shows the personal one. Tab clicks reach
 * onClick through the view binding and go to setSelectedPage. setSelectedPage swaps fragments only
 * when the position changes, then restyles both tabs. currentFragment and currentPos record what
 * is shown and change together.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.authentication;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

public class UserAuthenticationActivity extends BaseActivity {
    /**
     * Tab positions used by setSelectTab and setSelectedPage; any other value matches no case in
     * either switch.
     */
    private static final int POS_PERSONAL = 0;
    private static final int POS_ENTERPRISE = 1;


    TextView navigationTitleTv;

    /**
     * The layout, image and text views of both tabs are filled by ButterKnife.bind in init, and
     * only setSelectTab restyles them.
     */
    LinearLayout personLayout;
    ImageView personalImg;
    TextView personalTv;

    LinearLayout enterpriseLayout;
    ImageView enterpriseImg;
    TextView enterpriseTv;

    // 个人
    private PersonalAuthenticationFragment personalRegisterFragment;
    // 企业
    private EnterpriseAuthenticationFragment enterpriseRegisterFragment;

    // 选中drawable
    private Drawable selectDrawable;
    // 正常driwable
    private Drawable normalDrawable;

    /**
     * The fragment now visible in container_register; it is null until initFragment makes the
     * first switchFragment call.
     */
    private Fragment currentFragment;
    /**
     * Starts at POS_PERSONAL because initFragment shows the personal form without going through
     * setSelectedPage.
     */
    private int currentPos = POS_PERSONAL;

    /**
     * Set in initFragment, and every transaction in switchFragment uses it.
     */
    private FragmentManager manager;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before initNavigation and initFragment, because both touch bound
        // views.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initTopTab();
        // Must run after initTopTab, because the setSelectTab call inside reads selectDrawable and
        // normalDrawable.
        initFragment();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_authentication));
    }

    private void initTopTab() {
        selectDrawable = ContextCompat.getDrawable(this, R.drawable.bg_container_tab_register_select);
        normalDrawable = ContextCompat.getDrawable(this, R.drawable.bg_container_tab_register_normal);
    }

    private void initFragment() {
        manager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager can attach earlier fragments to
        // container_register again; removing them keeps them from being drawn together with the
        // new instances.
        for (Fragment f : manager.getFragments()) {
            if (f != null && f.getId() == R.id.container_register) {
                manager.beginTransaction().remove(f).commit();
            }
        }
        personalRegisterFragment = PersonalAuthenticationFragment.newInstance();
        enterpriseRegisterFragment = EnterpriseAuthenticationFragment.newInstance();
        setSelectTab(POS_PERSONAL);
        switchFragment(personalRegisterFragment);
    }

    private void switchFragment(Fragment fragmentTo) {
        // Asking for the fragment that is already shown does nothing.
        if (currentFragment != fragmentTo) {

            // The first visit adds the fragment; later visits only hide and show it, so each form
            // keeps its view and the text typed into it.
            if (!fragmentTo.isAdded()) {
                if (currentFragment != null) {
                    manager.beginTransaction().hide(currentFragment).commit();
                }

                // 添加
                manager.beginTransaction().add(R.id.container_register, fragmentTo).commit();
            } else {
                // fragmentTo is added only by an earlier call here, and that call leaves
                // currentFragment non-null, so hide receives a fragment.
                manager.beginTransaction().hide(currentFragment).show(fragmentTo).commit();
            }
            // Updated whichever branch ran, so the next call compares against the fragment now
            // shown.
            currentFragment = fragmentTo;
        }
    }

    /**
     * Styles both tabs at once: the chosen tab gets selectDrawable and white text, and the other
     * gets normalDrawable and color_normal_tv_register. Example: pos 1 gives the enterprise tab
     * the selected background and the personal tab the normal one.
     */
    private void setSelectTab(int pos) {
        switch (pos) {
            case POS_PERSONAL:
                // 个人
                personLayout.setBackground(selectDrawable);
                AppUtil.loadRes(R.mipmap.ic_people_normal, personalImg);
                personalTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                // 企业
                enterpriseLayout.setBackground(normalDrawable);
                AppUtil.loadRes(R.mipmap.ic_enterprise_select, enterpriseImg);
                enterpriseTv.setTextColor(ContextCompat.getColor(this, R.color.color_normal_tv_register));
                break;
            case POS_ENTERPRISE:
                // 个人
                personLayout.setBackground(normalDrawable);
                AppUtil.loadRes(R.mipmap.ic_people_select, personalImg);
                personalTv.setTextColor(ContextCompat.getColor(this, R.color.color_normal_tv_register));
                // 企业
                enterpriseLayout.setBackground(selectDrawable);
                AppUtil.loadRes(R.mipmap.ic_enterprise_normal, enterpriseImg);
                enterpriseTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
    }

    private void setSelectedPage(int pos) {
        // 切换页面
        if (currentPos != pos) {
            // Fragments are swapped only when the position changes; clicking the active tab skips
            // the swap but still restyles the tabs below.
            switch (pos) {
                case POS_PERSONAL:
                    switchFragment(personalRegisterFragment);
                    break;
                case POS_ENTERPRISE:
                    switchFragment(enterpriseRegisterFragment);
                    break;
            }
        }

        setSelectTab(pos);
        // Updated after the swap, so the check above always compares with the previous position.
        currentPos = pos;
    }

    public void onClick(View v){
        switch (v.getId()){
            // 点击了个人认证
            case R.id.ll_personal_register:
                setSelectedPage(POS_PERSONAL);
                break;
            // 点击了企业认证
            case R.id.ll_enterprise_register:
                setSelectedPage(POS_ENTERPRISE);
                break;
            // 点击了返回
            case R.id.tv_back_header_common:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity unbinds only its own views; each fragment unbinds its views in
        // onDestroyView.
        unbinder.unbind();
    }
}
