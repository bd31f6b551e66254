/*
 * Shows one PaiKe photo work. It loads the work's detail by the id and type passed in the intent,
 * then fills the author header, picture banner, like count and follow button, and afterwards loads
 * the first page of comments. More comment pages load when the scroll view reaches its bottom.
 * Like and follow check network and login token, post the toggled status, and change local state
 * only when the reply has code 200. A reply to a comment arrives as an EventBus message carrying
 * the comment id, which sets the reply flag before the shared input dialog opens; failed detail
 * loads show a blank view whose click retries.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaikewCommentListAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeCommentEntity;
import cn.gallato.cloud.culture.cloud.entity.PaiKePhotoDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.entity.ShowWebPicBean;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionAlbumDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.ThumbUpView;
import cn.gallato.cloud.culture.cloud.widget.inputdialog.InputDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements BlankViewClickListener so a click on the blank view retries the detail request, and
 * is an EventBus subscriber for as long as it lives: registered in init, unregistered in
 * onDestroy.
 */
public class PaiKePhotoDetailActivity extends BaseActivity implements BlankViewClickListener {

    /**
     * Views bound by ButterKnife in init; unbind in onDestroy sets them back to null, which is why
     * showBlankView checks them before use.
     */
    @BindView(R.id.tv_state_focus_detail_photo)
    TextView focusStateTv;
    @BindView(R.id.img_avatar_detail_photo)
    CustomRoundImageView userAvatarImg;
    @BindView(R.id.ll_bottom_comment_detail_photo)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_username_detail_photo)
    TextView paiKeAuthorUsernameTv;
    @BindView(R.id.banner_detail_photo)
    Banner paiKeWorksBanner;
    @BindView(R.id.tv_title_detail_photo)
    TextView titleTv;
    @BindView(R.id.ll_like_detail_photo)
    LinearLayout likeLayout;
    @BindView(R.id.btn_like_detail_photo)
    ThumbUpView likeView;
    @BindView(R.id.tv_zan_cnt_detail_photo)
    TextView likeCntTv;
    @BindView(R.id.scroll_view_detail_photo)
    NestedScrollView scrollView;
    @BindView(R.id.list_comment_detail_photo)
    RecyclerView commentRecyclerView;
    @BindView(R.id.ll_comment_detail_photo)
    LinearLayout commentLayout;
    @BindView(R.id.tv_list_cnt_comment_detail_photo)
    TextView commentCntTv;
    @BindView(R.id.tv_content_detail_photo)
    TextView contentTv;
    @BindView(R.id.loading_comment_detail_photo)
    LoadingMoreFooter loadingMoreFooter;
    @BindView(R.id.blank_view_detail_photo)
    BlankView blankView;
    @BindView(R.id.commend_detail_photo)
    TextView commentTv;
    @BindView(R.id.edit_commend_detail_photo)
    EditText commentEdit;


    /**
     * Sent as the page size of every comment request and also compared with the server total to
     * decide whether more pages are requested.
     */
    private static final int SIZE_PAGE = 20;//评论分页大小
    private static final int FOCUSED = 1;//已经关注
    private static final int UNFOCUS = 2;//还未关注;
    private static final int PRAISE_SELECT = 1;//点赞处于被选中状态
    private static final int PRAISE_SELECT_NONE = 2;//点赞处于未被选中状态--取消点赞

    /**
     * Updated by the banner page listener and read by doPaikewShare to pick which picture is
     * shared.
     */
    private int currentBannerIndex = 0;
    /**
     * Author id from the loaded detail, empty string when absent; showPaiKewInfo does nothing
     * while it is empty, and doFollowOrCancel sends it as follow_uid.
     */
    private String uid;
    private Drawable unFocusDrawable;//未关注的样式
    private Drawable focusedDrawable;//已经关注的样式
    /**
     * Null until a detail loads successfully; doPaikewShare refuses to share while it is null.
     */
    private PaiKePhotoDetailEntity.DataBean mData;
    /**
     * Read from the intent extra "id", -1 when the extra is missing, and sent as shoot_id in every
     * request.
     */
    private int shootId;//拍客作品id
    private Unbinder unbinder;
    private String paiKeType;//拍客详情的类型 "mine":自己--"":其他
    /**
     * True only while the blank view is shown because loading failed, so a click on it retries;
     * set false after a successful load.
     */
    private boolean isBlankViewCanClick = true;
    /**
     * -1 until the detail is loaded; getVideoPriseStatus maps -1 to PRAISE_SELECT, so a like sent
     * before loading asks for the selected state.
     */
    private int priseSelectState = -1;
    private int focusSelectState = -1;//-1:表示还没有请求成功数据 --- 关注状态未获得---
    private int currentPriseCnt = 0;
    /**
     * Base of the 500 ms click debounce; seeded in initData, so taps in the first 500 ms after
     * opening are ignored.
     */
    private long lastClickTime;
    /**
     * Together with commentId decides whether addPaiKeWorkComment sends comment_id, making the
     * post a reply instead of a new comment.
     */
    private boolean isPaiKeCommentReply = false;//点了回复按钮
    private int commentId;//评论id
    private PaikewCommentListAdapter adapter;
    private LoadingDialog loading;//加载动画
    /**
     * Gates loadMoreComment; set from each comment page response.
     */
    private boolean isHasMoreData;
    /**
     * Next page to request; reset to 1 by getCommentList and advanced after each non-empty page.
     */
    private int currentPageIndex = 1;
    /**
     * Keeps the scroll listener from starting a second load-more while one is in flight; cleared
     * in every callback outcome.
     */
    private boolean isLoadMoreDataProcess = false;
    /**
     * Created once on first use and reused, so its send listener and settings persist across
     * openings.
     */
    private InputDialog inputDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_ke_photo_detail);
        init();
    }

    /**
     * Binding must come first because every later step touches bound views, and initLoading must
     * run before initData since requestData shows the loading dialog.
     */
    private void init() {
        unbinder = ButterKnife.bind(this);
        AppUtil.setStatusBarTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initFocusDrawable();
        initList();
        initLoading();
        initPriseBtn();
        initBlankView();
        initData();
    }

    private void initFocusDrawable() {
        unFocusDrawable = ContextCompat.getDrawable(this, R.drawable.bg_container_red_raduis_small);
        focusedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_container_gray_hollow);
    }

    private void initList() {
        adapter = new PaikewCommentListAdapter(this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider thickness is 1 dp converted to pixels for this screen.
        commentRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, AppUtil.dip2px(this, 1), getResources().getColor(R.color.colorGray)));
        commentRecyclerView.setAdapter(adapter);
        try {
            // With nested scrolling off the list lays out all rows inside the NestedScrollView and
            // scrolls with it, so the bottom is detected on the scroll view rather than on the
            // list; any exception here is only printed.
            commentRecyclerView.setNestedScrollingEnabled(false);
            commentRecyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops touches from being split between several rows at once.
        commentRecyclerView.setMotionEventSplittingEnabled(false);

        // Fires at the exact bottom: with content 3000 px tall in an 1800 px viewport, it loads
        // more when scrollY equals 1200.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                if (!isLoadMoreDataProcess) {
                    loadMoreComment();
                }
            }
        });
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    /**
     * likeView is disabled and not clickable; taps reach likeLayout instead, and likeView is only
     * animated by setData2Ui and doPrise.
     */
    private void initPriseBtn() {
        likeView.setUnLikeType(ThumbUpView.LikeType.broken);
        likeView.setCracksColor(Color.parseColor("#B3B3B3"));
        likeView.setEdgeColor(Color.parseColor("#B3B3B3"));
        likeView.setFillColor(Color.parseColor("#E8382F"));
        likeView.setBgColor(Color.parseColor("#B3B3B3"));
        likeView.setEnabled(false);
        likeView.setClickable(false);
    }

    /**
     * Reads the work id and type from the intent and starts the first detail request; type "mine"
     * selects a different endpoint in requestData.
     */
    private void initData() {
        lastClickTime = System.currentTimeMillis();
        shootId = getIntent().getIntExtra("id", -1);
        paiKeType = getIntent().getStringExtra("type");
        LogUtil.printE("shootId = " + shootId + "  paiKeType = " + paiKeType);
        requestData(shootId, paiKeType);
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * Toggles between the blank view and the real content (header, scroll view and bottom bar),
     * one being visible while the other is gone.
     */
    private void showBlankView(boolean isShowBlankView) {
        // After onDestroy the bound views are null, so a late network callback returns here
        // instead of crashing.
        if (userAvatarImg == null || paiKeAuthorUsernameTv == null || focusStateTv == null || blankView == null || scrollView == null || bottomLayout == null) {
            return;
        }
        if (isShowBlankView) {
            blankView.setVisibility(View.VISIBLE);
            userAvatarImg.setVisibility(View.GONE);
            paiKeAuthorUsernameTv.setVisibility(View.GONE);
            focusStateTv.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            blankView.setVisibility(View.GONE);
            userAvatarImg.setVisibility(View.VISIBLE);
            paiKeAuthorUsernameTv.setVisibility(View.VISIBLE);
            focusStateTv.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the follow state to the button text, background and text color; any other value, such
     * as -1 before loading, leaves the button as it is.
     */
    private void setFocusState() {
        if (focusSelectState == FOCUSED) {
            focusStateTv.setText(getResources().getString(R.string.str_focused));
            focusStateTv.setBackground(focusedDrawable);
            focusStateTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
            return;
        }
        if (focusSelectState == UNFOCUS) {
            focusStateTv.setText(getResources().getString(R.string.str_focus));
            focusStateTv.setBackground(unFocusDrawable);
            focusStateTv.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        }
    }

    /**
     * Opens the author's page; the id is stored in the global Constant.CW_UID_PAIKEW_OTHER as well
     * as passed in the bundle.
     */
    private void showPaiKewInfo() {
        if (TextUtils.isEmpty(uid))
            return;
        Constant.CW_UID_PAIKEW_OTHER = uid;
        Bundle bundle = new Bundle();
        bundle.putString("id", uid);
        IntentUtil.startActivity(PaiKePhotoDetailActivity.this, OtherUserPaikeInfoActivity.class, bundle);
    }

    /**
     * Fills the screen from a detail response, or shows the retryable blank view when the data is
     * null or the activity is finishing.
     */
    private void setData2Ui(PaiKePhotoDetailEntity.DataBean data) {

        if (data == null || PaiKePhotoDetailActivity.this.isFinishing()) {
            isBlankViewCanClick = true;
            showBlankView(true);
        } else {//成功显示数据
            mData = data;

            AppUtil.loadAvatarImg(data.getAvatar(), userAvatarImg);

            //uid
            uid = TextUtils.isEmpty(data.getUid()) ? "" : data.getUid();
            //标题
            titleTv.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());

            paiKeAuthorUsernameTv.setText(TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());

            //设置点赞状态
            priseSelectState = data.getPraise_select();
            //关注状态
            focusSelectState = data.getFollow_select();
            //点赞数
            currentPriseCnt = data.getPraise_number();
            likeCntTv.setText(String.valueOf(currentPriseCnt));
            // Only a selected state triggers like(); any other value leaves likeView unchanged,
            // with no unLike call.
            if (priseSelectState == PRAISE_SELECT) {//点赞了的
                likeView.like();
            }

            if (focusStateTv.getVisibility() == View.GONE) {
                focusStateTv.setVisibility(View.VISIBLE);
            }
            setFocusState();//设置关注状态

            // With a positive count both comment counters show it; with zero only commentCntTv is
            // hidden and commentTv keeps whatever text it had.
            if (data.getComment_number() > 0) {
                if (commentCntTv.getVisibility() == View.GONE) {
                    commentCntTv.setVisibility(View.VISIBLE);
                }

                if (commentTv.getVisibility() == View.GONE) {
                    commentTv.setVisibility(View.VISIBLE);
                }
                // A count of 12 gives "12" followed by the suffix in commentCntTv and plain "12"
                // in commentTv.
                commentCntTv.setText(String.valueOf(data.getComment_number()).concat("条评论"));
                commentTv.setText(String.valueOf(data.getComment_number()));
            } else {
                if (commentCntTv.getVisibility() == View.VISIBLE) {
                    commentCntTv.setVisibility(View.GONE);
                }
            }

            // Sets the same server count again that was already shown from currentPriseCnt.
            likeCntTv.setText(String.valueOf(data.getPraise_number()));

            // With no pictures the banner is hidden and no click or page listener is set.
            if (data.getPicture_paths() == null || data.getPicture_paths().isEmpty()) {
                paiKeWorksBanner.setVisibility(View.GONE);
            } else {
                // Two lists from one source: plain URLs feed the banner, and the same URLs wrapped
                // in ShowWebPicBean with empty descriptions are serialized for the album viewer.
                List<String> bannerImgUrlList = new ArrayList<>();
                for (PaiKePhotoDetailEntity.DataBean.PicturePathsBean bean : data.getPicture_paths()) {
                    bannerImgUrlList.add(bean.getUrl());
                }

                List<ShowWebPicBean> webPicBeans = new ArrayList<>();
                for (String url : bannerImgUrlList) {
                    ShowWebPicBean webPicBean = new ShowWebPicBean();
                    webPicBean.setDesc("");
                    webPicBean.setUrl(url);
                    webPicBeans.add(webPicBean);
                }
                //放大图片
                paiKeWorksBanner.setOnBannerListener(position -> {
                    String webPicJson = new Gson().toJson(webPicBeans);
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", position);
                    bundle.putString("picList", webPicJson);
                    IntentUtil.startActivity(PaiKePhotoDetailActivity.this, ExhibitionAlbumDetailActivity.class, bundle);

                });
                paiKeWorksBanner.setVisibility(View.VISIBLE);
                //设置图片加载器
                paiKeWorksBanner.setImageLoader(new GlideImageLoader());
                //设置banner模式---数字指示器
                paiKeWorksBanner.setBannerStyle(2);
                //设置指示器位置（当banner模式中有指示器时）
                paiKeWorksBanner.setIndicatorGravity(7);//右下角
                //设置图片网址或地址的集合
                paiKeWorksBanner.setImages(bannerImgUrlList);
                //设置轮播间隔时间
                paiKeWorksBanner.setDelayTime(3000);
                // start runs only after the loader, style and images are set, so the banner
                // renders with this configuration.
                paiKeWorksBanner.start();
                // Only page selection matters here: it records the visible picture so sharing uses
                // that one.
                paiKeWorksBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentBannerIndex = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
            // A successful load disables the blank-view retry and shows the content.
            isBlankViewCanClick = false;
            showBlankView(false);
        }
        // The loading dialog is closed on both paths, so a null or late response does not leave it
        // spinning.
        if (loading != null && loading.isShow()) {
            loading.close();
        }
    }

    /**
     * 获取详情
     *
     * @param shotId 拍客作品id
     * @param type   拍客作品类型
     */
    private void requestData(int shotId, String type) {
        // Offline, the loading dialog is never shown; the blank view appears and a click on it
        // retries once the network is back.
        if (NetUtil.isNetworkConnected(PaiKePhotoDetailActivity.this)) {
            if (loading != null) {
                loading.show();
            }
            String url;
            // Only the exact type "mine" uses the own-work endpoint; any other value, null
            // included, uses the recommend endpoint.
            boolean contains = TextUtils.equals("mine", type);
            if (contains) {//自己上传的
                url = Constant.DETAIL_PHOTO_MINE_PAIKE;
            } else {
                url = Constant.DETAIL_RECOMMEND_PHOTO_PAIKE;
            }
            CwHttp.with(url).addParam("shoot_id", shotId).get(new HttpCallback<PaiKePhotoDetailEntity.DataBean>() {
                @Override
                public void onObjectSuccess(PaiKePhotoDetailEntity.DataBean data) {
                    LogUtil.printE("---- >>>> " + data);
                    setData2Ui(data);
                    // Comments load after the detail is applied, and this call runs even when the
                    // data was null and the blank view was shown.
                    getCommentList();
                }

                @Override
                public void onErrorMessage(String error) {
                    isBlankViewCanClick = true;
                    showBlankView(true);
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }
            });
        } else {
            isBlankViewCanClick = true;
            showBlankView(true);
        }
    }


    /**
     * Loads page 1 and replaces the adapter rows; used after the first detail load and again after
     * posting a comment so the new comment appears.
     */
    private void getCommentList() {
        currentPageIndex = 1;
        CwHttp.with(Constant.LIST_COMMENT_PAIKE)
                .addParam("shoot_id", shootId)
                .addParam("page", currentPageIndex)
                .addParam("size", SIZE_PAGE)
                .get(new HttpCallback<PaiKeCommentEntity.ItemPaiKeCommentEntity>() {
                    @Override
                    public void onObjectSuccess(PaiKeCommentEntity.ItemPaiKeCommentEntity itemPaiKeCommentEntity) {
                        // Responses arriving while the activity finishes are dropped.
                        if (PaiKePhotoDetailActivity.this.isFinishing()) {
                            return;
                        }
                        if (itemPaiKeCommentEntity != null && itemPaiKeCommentEntity.getRows() != null && !itemPaiKeCommentEntity.getRows().isEmpty()) {
                            adapter.setData(itemPaiKeCommentEntity.getRows());
                            commentCntTv.setVisibility(View.VISIBLE);
                            commentCntTv.setText(String.valueOf(itemPaiKeCommentEntity.getTotal()).concat("条评论"));
                            commentTv.setText(String.valueOf(itemPaiKeCommentEntity.getTotal()));
                            // After page 1 succeeds the next request from loadMoreComment asks for
                            // page 2.
                            currentPageIndex = currentPageIndex + 1;
                            // Decided from the server total, not from the rows returned: total 35
                            // gives true and total 8 gives false; while the total is at least 20,
                            // paging stops only when a page returns no rows.
                            isHasMoreData = itemPaiKeCommentEntity.getTotal() >= SIZE_PAGE;
                        } else {
                            // An empty or null response leaves the adapter's previous rows in
                            // place, since setData is not called.
                            isHasMoreData = false;
                        }
                    }

                    // Errors are ignored here; the list and isHasMoreData keep their old values.
                    @Override
                    public void onErrorMessage(String msg) {

                    }
                });
    }

    /**
     * Requests the page in currentPageIndex and appends it; does nothing when isHasMoreData is
     * false, so the footer never shows then.
     */
    private void loadMoreComment() {

        if (isHasMoreData) {
            isLoadMoreDataProcess = true;
            if (loadingMoreFooter != null) {
                loadingMoreFooter.setVisibility(View.VISIBLE);
            }
            LogUtil.printE("loadMoreComment --->>>>");
            CwHttp.with(Constant.LIST_COMMENT_PAIKE)
                    .addParam("shoot_id", shootId)
                    .addParam("page", currentPageIndex)
                    .addParam("size", SIZE_PAGE)
                    .get(new HttpCallback<PaiKeCommentEntity.ItemPaiKeCommentEntity>() {
                        @Override
                        public void onObjectSuccess(PaiKeCommentEntity.ItemPaiKeCommentEntity itemPaiKeCommentEntity) {
                            if (!PaiKePhotoDetailActivity.this.isFinishing()) {
                                if (itemPaiKeCommentEntity != null && itemPaiKeCommentEntity.getRows() != null && !itemPaiKeCommentEntity.getRows().isEmpty()) {
                                    // Rows are appended, unlike getCommentList which replaces
                                    // them.
                                    adapter.addData(itemPaiKeCommentEntity.getRows());
                                    currentPageIndex = currentPageIndex + 1;
                                    isHasMoreData = itemPaiKeCommentEntity.getTotal() >= SIZE_PAGE;
                                } else {
                                    isHasMoreData = false;
                                }
                            }
                            // The in-flight flag and footer are reset even when the activity is
                            // finishing, so the scroll listener can trigger again.
                            isLoadMoreDataProcess = false;
                            if (loadingMoreFooter != null) {
                                loadingMoreFooter.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onErrorMessage(String msg) {
                            isLoadMoreDataProcess = false;
                            if (loadingMoreFooter != null) {
                                loadingMoreFooter.setVisibility(View.GONE);
                            }
                        }
                    });
        }

    }


    /**
     * Returns the status to request: FOCUSED becomes UNFOCUS, and every other value, including -1
     * before loading, becomes FOCUSED.
     */
    private int getFocusStatus(int focusSelectState) {
        return focusSelectState == FOCUSED ? UNFOCUS : FOCUSED;
    }

    /**
     * Same toggle for likes: PRAISE_SELECT becomes PRAISE_SELECT_NONE, anything else becomes
     * PRAISE_SELECT.
     */
    private int getVideoPriseStatus(int currentPriseStatus) {
        return currentPriseStatus == PRAISE_SELECT ? PRAISE_SELECT_NONE : PRAISE_SELECT;
    }


    /**
     * Toggles the like on the server, then mirrors the result locally; without a token it opens
     * login instead, and offline it only shows a toast.
     */
    private void doPrise() {

        if (NetUtil.isNetworkConnected(this)) {
            String token = Constant.CW_AUTHORIZATION;
            if (TextUtils.isEmpty(token)) {
                IntentUtil.startActivity(this, LoginActivity.class, null);
            } else {
                HashMap<String, Object> params = new HashMap<>(2);
                params.put("shoot_id", shootId);
                // The status sent is the desired new state, so a liked work sends
                // PRAISE_SELECT_NONE to cancel.
                params.put("status", getVideoPriseStatus(priseSelectState));

                RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.PRISE_PHOTO_WORK_PAIKE, params);
                x.http().post(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (TextUtils.isEmpty(result) || PaiKePhotoDetailActivity.this.isFinishing())
                            return;
                        RequestResultEntity entity = JsonUtil.getObject(result, RequestResultEntity.class);
                        // Only code 200 changes local state; other codes and parse failures are
                        // silent.
                        if (entity == null || entity.getCode() != 200) {
                            return;
                        }
                        // Flips the state, plays the matching animation and adjusts the count: 7
                        // with the work liked becomes 6 after a cancel.
                        if (priseSelectState == PRAISE_SELECT) {//取消点赞
                            priseSelectState = PRAISE_SELECT_NONE;
                            likeView.unLike();
                            currentPriseCnt--;
                        } else {//点赞
                            priseSelectState = PRAISE_SELECT;
                            likeView.like();
                            currentPriseCnt++;
                        }
                        likeCntTv.setText(String.valueOf(currentPriseCnt));
                    }

                    // Network errors, cancellation and completion are all ignored, leaving the
                    // like state unchanged.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.str_network_error));
        }
    }

    /**
     * 添加拍客作品评论
     */
    private void addPaiKeWorkComment(String commentContent) {
        // Sends the text as a new comment, or as a reply when isPaiKeCommentReply is set, by
        // adding the commentId received from the event.
        if (NetUtil.isNetworkConnected(this)) {
            CwHttp cwHttp = CwHttp.with(Constant.COMMENT_OR_REPLY_PAIKE);
            cwHttp.addParam("shoot_id", shootId);
            cwHttp.addParam("content", commentContent);
            if (isPaiKeCommentReply) {
                cwHttp.addParam("comment_id", commentId);
            }
            cwHttp.post(new HttpCallback<JsonArray>() {
                @Override
                public void onObjectSuccess(JsonArray obj) {
                    if (PaiKePhotoDetailActivity.this.isFinishing()) {
                        return;
                    }
                    ToastUtil.showShortToast(PaiKePhotoDetailActivity.this.getResources().getString(R.string.comment_success));
                    // On success the dialog closes and page 1 of comments is reloaded so the new
                    // comment shows.
                    if (inputDialog != null) {
                        inputDialog.dissmiss();
                    }
                    isPaiKeCommentReply = false;
                    getCommentList();
                }

                @Override
                public void onErrorMessage(String error) {
                    // The reply flag is cleared on failure too, so the next send is a plain
                    // comment unless another reply event arrives.
                    isPaiKeCommentReply = false;
                    ToastUtil.showShortToast(error);
                }
            });

        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Toggles following of the author uid; without a token it opens login instead, and offline it
     * shows a toast.
     */
    private void doFollowOrCancel() {
        if (NetUtil.isNetworkConnected(this)) {
            String token = Constant.CW_AUTHORIZATION;
            if (TextUtils.isEmpty(token)) {
                IntentUtil.startActivity(this, LoginActivity.class, null);
            } else {
                HashMap<String, Object> params = new HashMap<>(2);
                // As with likes, the status sent is the desired new state computed from the
                // current one.
                params.put("status", getFocusStatus(focusSelectState));
                params.put("follow_uid", uid);
                RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.FOLLOW_OR_CANCEL_PAIKE, params);
                x.http().post(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.printE("关注 和取消关注 = " + result);
                        if (PaiKePhotoDetailActivity.this.isFinishing() || TextUtils.isEmpty(result)) {
                            return;
                        }
                        RequestResultEntity resultObj = JsonUtil.getObject(result, RequestResultEntity.class);
                        if (resultObj != null) {

                            // Code 401 sends the user to login; any other code shows the server
                            // message, and only 200 flips the local follow state and redraws the
                            // button.
                            if (resultObj.getCode() == 401) {
                                IntentUtil.startActivity(PaiKePhotoDetailActivity.this, LoginActivity.class, null);
                            } else {
                                ToastUtil.showShortToast(resultObj.getMsg());
                                if (resultObj.getCode() == 200) {
                                    focusSelectState = getFocusStatus(focusSelectState);
                                    setFocusState();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.no_net));
        }
    }


    /**
     * 弹出评论输入框
     */
    private void showInputDialog() {
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(this, LoginActivity.class, null);
        } else {
            if (inputDialog == null) {
                inputDialog = new InputDialog(this).builder().setOnSendClickListener(new InputDialog.InputSendListener() {
                    @Override
                    public void onSendClick(String inputText) {
                        addPaiKeWorkComment(inputText);
                    }

                    @Override
                    public void onPicSend(String pickPath) {

                    }
                });
                inputDialog.setNeedPicSend(true);
                inputDialog.setHint("我要说两句");
                inputDialog.hidePicSendBtn();
            }
            inputDialog.show();
        }
    }

    /**
     * Delivered on the main thread; only the label "relayComment" is handled, and its content must
     * be a numeric comment id, empty giving 0, since Integer.parseInt throws on other text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        if (eventMessage != null) {
            if (!TextUtils.isEmpty(eventMessage.getLabel())) {
                if (TextUtils.equals("relayComment", eventMessage.getLabel())) {
                    commentId = TextUtils.isEmpty(eventMessage.getContent()) ? 0 : Integer.parseInt(eventMessage.getContent());
                    // The flag is set before the dialog opens so the next send becomes a reply to
                    // commentId.
                    isPaiKeCommentReply = true;
                    showInputDialog();
                }
            }
        }

    }

    /**
     * Retries only when online and the blank view is in its failure state.
     */
    @Override
    public void onBlankViewClickListener(View view) {
        if (!NetUtil.isNetworkConnected(PaiKePhotoDetailActivity.this) || !isBlankViewCanClick) {
            return;
        }
        // Content is shown again before the request; requestData brings the blank view back if it
        // fails.
        showBlankView(false);
        LogUtil.printE("shootId = " + shootId + " paiKeType =  " + paiKeType);
        //请求数据
        requestData(shootId, paiKeType);
    }

    @OnClick({R.id.tv_back_detail_photo, R.id.tv_state_focus_detail_photo, R.id.img_avatar_detail_photo, R.id.ll_like_detail_photo,
            R.id.edit_commend_detail_photo, R.id.ll_message_detail_photo,R.id.commend_detail_photo, R.id.img_share_detail_photo})
    public void onClick(View v) {
        // Debounce: clicks at 1000 and 1300 ms ignore the second and move lastClickTime to 1300,
        // so a click at 1900 passes; because ignored clicks also update the time, taps under 500
        // ms apart keep being ignored.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            switch (v.getId()) {
                case R.id.tv_back_detail_photo:
                    finish();
                    break;
                case R.id.img_avatar_detail_photo:
                    showPaiKewInfo();
                    break;
                case R.id.tv_state_focus_detail_photo://关注或者取消关注
                    doFollowOrCancel();

                    break;
                case R.id.ll_like_detail_photo://点赞
                    doPrise();
                    break;
                // Every plain comment entry clears the reply flag so a leftover reply target is
                // not reused.
                case R.id.ll_message_detail_photo://添加评论
                    isPaiKeCommentReply = false;
                    showInputDialog();
                    break;
                case R.id.commend_detail_photo:
                    isPaiKeCommentReply = false;
                    showInputDialog();
                    break;
                case R.id.edit_commend_detail_photo:
                    isPaiKeCommentReply = false;
                    showInputDialog();
                    break;
                case R.id.img_share_detail_photo:
                    doPaikewShare();
                    break;
                default:
                    break;
            }
        }
        lastClickTime = currentTime;
    }

    /**
     * Repeats the 500 ms check against the same lastClickTime, which passes whenever onClick's
     * check passed because onClick updates the time only after the switch.
     */
    private void doPaikewShare() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            // The shared image is the banner picture currently selected; with no loaded data or no
            // banner images the URL is null and only a toast is shown.
            String url = mData == null || paiKeWorksBanner.getImages() == null || paiKeWorksBanner.getImages().isEmpty() ? null : (String) paiKeWorksBanner.getImages().get(currentBannerIndex);
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showShortToast("无法获取分享信息");
            } else {
                ShareEntity entity = new ShareEntity();
                entity.setType("paikew");
                // Empty title and nickname fall back to fixed default text so the share entity
                // always has a title and summary.
                entity.setTitle(TextUtils.isEmpty(mData.getTitle()) ? "云南文化云" : mData.getTitle());
                entity.setRedirect_url("");
                entity.setSummary(TextUtils.isEmpty(mData.getNickname()) ? "一座云上城，一条文化街" : mData.getNickname());
                entity.setNewsId(String.valueOf(mData.getId()));
                entity.setPaikewShare(true);
                entity.setPaikewerUserName(!TextUtils.isEmpty(mData.getNickname()) ? mData.getNickname() : "");
                entity.setPicUrl(url);
                entity.setPaikewType("pic");

                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                // The entity travels as JSON, while the work id is also passed separately as an
                // int together with the content type.
                bundle.putString("shareContent", gson.toJson(entity));
                bundle.putString("info_type", "shoot");
                bundle.putInt("info_id", mData.getId());
                IntentUtil.startActivity(this, ShareActivity.class, bundle);
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-play stops while the screen is paused and resumes in onResume.
        paiKeWorksBanner.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paiKeWorksBanner.startAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init, then unbind sets the bound views to null
        // for any later callback.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
