/*
 * Shows one exhibition's details and links to its picture album and its video. The
 * ExhibitionItemEntity in the "data" extra supplies the cover image, the HTML content shown in the
 * web view, and the id that requestData uses to fetch the exhibition's resources. A successful
 * response fills imgCover, imgUrls, videoCover and videoUrl and reveals the picture and video
 * entries. onClick then passes those fields on to MoreExhibitionActivity,
 * ExhibitionAlbumDetailActivity or ExhibitionVideoDetailActivity. init must run before
 * requestData, because it reads mData and binds the views that the callback updates.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionItemEntity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.MoreExhibitionActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ExhibitionDetailActivity extends BaseActivity {
    TextView navigationTitleTv;

    ImageView exhibitionCoverIv;

    ImageView exhibitionImgIv;

    ImageView exhibitionVideoIv;

    View exhibitionVideoParent;

    WebView contentWebview;

    private Unbinder unbinder;
    /**
     * Read from the "data" extra; init and requestData dereference it without a null check, so the
     * caller must always supply it.
     */
    private ExhibitionItemEntity mData;
    /**
     * These four fields are set only by a successful response, so a click before the response
     * arrives passes null values into the started activity.
     */
    private String imgCover;
    private String videoCover;
    private String videoUrl;
    private String imgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_detail);
        init();
        requestData();
    }

    private void init() {
        mData = (ExhibitionItemEntity) getIntent().getSerializableExtra("data");
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        WebSettings webSettings = contentWebview.getSettings();
        // JavaScript is enabled for the exhibition's HTML content, and all zoom is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        AppUtil.loadBannerImg(mData.getCover(), exhibitionCoverIv);
        // The content is only a body fragment; getHtmlData wraps it into a full page, and the null
        // base URL means relative links have no base.
        contentWebview.loadDataWithBaseURL(null, getHtmlData(mData.getContent()), "text/html", "utf-8", null);
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.introduce_exhibition));
    }

    private void requestData() {
        // When offline, no request is made and only a toast is shown.
        final boolean isNetConnected = NetUtil.isNetworkConnected(this);
        if (isNetConnected) {
            // Appends the exhibition id as a path segment, for example id 15 yields
            // Constant.EXHIBITION followed by "/15".
            RequestParams requestParams = AppUtil.configRequestParams(Constant.EXHIBITION.concat("/" + mData.getId()), null);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    // An empty body is ignored without any message.
                    if (!TextUtils.isEmpty(o)) {
                        JsonParser parser = new JsonParser();
                        JsonObject result = parser.parse(o).getAsJsonObject();
                        int code = result.get("code").getAsInt();
                        String msg = result.get("msg").getAsString();
                        // Only code 200 counts as success; any other code shows the server's msg.
                        if (code == 200) {
                            JsonArray data = result.get("data").getAsJsonArray();
                            // Each entry has a type; a later entry of the same type overwrites the
                            // earlier values, so the last picture entry and the last video entry
                            // are the ones kept.
                            for (int i = 0; i < data.size(); i++) {
                                JsonObject temp = data.get(i).getAsJsonObject();
                                String type = temp.get("type").getAsString();
                                String cover = temp.get("cover").getAsString();
                                if (type.equals("picture")) {
                                    imgCover = cover;
                                    exhibitionImgIv.setVisibility(View.VISIBLE);
                                    AppUtil.loadGoodsImg(imgCover, exhibitionImgIv);
                                    // For pictures, resurl is an array; it is re-serialized to a
                                    // JSON string because ExhibitionAlbumDetailActivity parses its
                                    // "picList" extra back into an array.
                                    JsonArray jsonArray = temp.get("resurl").getAsJsonArray();
                                    imgUrls = new Gson().toJson(jsonArray);
                                } else if (type.equals("video")) {
                                    videoCover = cover;
                                    exhibitionVideoParent.setVisibility(View.VISIBLE);
                                    AppUtil.loadGoodsImg(videoCover, exhibitionVideoIv);
                                    // For videos, resurl is a single string, which is passed as
                                    // the "url" extra.
                                    videoUrl = temp.get("resurl").getAsString();
                                }
                            }

                        } else {
                            ToastUtil.showLongToast(msg);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Transport failures show a generic network-data error; the views stay hidden.
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.tv_more:
            // Both "more" views open the same screen with all four resource values.
            case R.id.btn_more: {
                Bundle bundle = new Bundle();
                bundle.putString("img_cover", imgCover);
                bundle.putString("video_cover", videoCover);
                bundle.putString("video_url", videoUrl);
                bundle.putString("img_urls", imgUrls);
                IntentUtil.startActivity(this, MoreExhibitionActivity.class, bundle);
                break;
            }
            case R.id.exhibition_img: {
                Bundle bundle = new Bundle();
                bundle.putString("picList", imgUrls);
                IntentUtil.startActivity(this, ExhibitionAlbumDetailActivity.class, bundle);
                break;
            }
            // This Bundle declaration shares the switch's scope, which is why the two cases above
            // wrap theirs in braces.
            case R.id.exhibition_video_parent:
                Bundle bundle = new Bundle();
                bundle.putString("url", videoUrl);
                IntentUtil.startActivity(this, ExhibitionVideoDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Wraps a body fragment in a page whose viewport meta fixes the width to the device, whose
     * style stretches every image to full width and removes all margins; for example "<p>x</p>"
     * ends up between the generated head and "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }
}
