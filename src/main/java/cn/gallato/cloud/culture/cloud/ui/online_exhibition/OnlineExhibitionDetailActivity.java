/*
 * Shows one exhibitor's details for the id passed in the starting intent under the key "id".
 * onCreate reads the id, binds views and requests the record at the list endpoint followed by "/"
 * and the id; initView draws a successful reply. The pending request is kept in requestCancelable
 * so onDestroy can cancel it before the views are unbound.
 */
package cn.gallato.cloud.culture.cloud.ui.online_exhibition;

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
import cn.gallato.cloud.culture.cloud.entity.OnlineExhibitionDetailEntity;
import cn.gallato.cloud.culture.cloud.glide.GlideApp;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideRoundTransform;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnlineExhibitionDetailActivity extends BaseActivity {
    /**
     * Exhibition id from the intent; -1 is the value used when the extra is absent.
     */
    private int detailId;

    TextView navigationTitleTv;
    ImageView companyLogoIv;
    TextView companyNameTv;
    TextView companyProductTv;
    TextView companyBoothTv;
    TextView companyAddrTv;
    TextView companyTelTv;
    TextView companyDescTv;

    private Unbinder unbinder;

    /**
     * Handle on the detail request, kept so onDestroy can cancel it.
     */
    private Callback.Cancelable requestCancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exhibition_detail);

        detailId = getIntent().getIntExtra("id", -1);
        // An intent without the id closes the screen.
        if (detailId == -1) {
            finish();
        }
        init();

        requestData();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);

        unbinder = ButterKnife.bind(this);

        initNavigation();
    }

    private void requestData() {
        if (NetUtil.isNetworkConnected(this)) {
            // The id is appended to the list endpoint, so id 42 gives the list address followed by
            // /42; no other parameters are sent.
            RequestParams requestParams = AppUtil.configRequestParams
              (Constant.ONLINE_EXHIBITION_LIST.concat("/" + detailId), null);

            requestCancelable = x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The isFinishing check keeps a reply that arrives while the screen is closing
                    // from filling its views.
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        OnlineExhibitionDetailEntity entity = JsonUtil
                          .getObject(result, OnlineExhibitionDetailEntity.class);
                        // Any code other than 200 shows the server message and leaves the views as
                        // laid out.
                        if (entity != null && entity.getCode() == 200) {
                            initView(entity.getData());
                        } else if (entity != null) {
                            ToastUtil.showLongToast(entity.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures only show a toast; nothing is retried.
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    /**
     * The same image serves as placeholder and error image, and RESOURCE disk caching stores the
     * transformed result, so later loads skip the transform.
     */
    private void initView(OnlineExhibitionDetailEntity.DataBean dataBean) {
        GlideApp.with(this)
          .load(dataBean.getCompany_logo())
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
          .transform(new GlideRoundTransform(this, 5))
          .error(R.mipmap.ic_advertisement_home)
          .placeholder(R.mipmap.ic_advertisement_home)
          .into(companyLogoIv);

        // Each text field shows an empty string when the server value is null or empty.
        companyNameTv.setText(TextUtils.isEmpty(dataBean.getCompany_name()) ? "" : dataBean.getCompany_name());

        companyProductTv.setText(TextUtils.isEmpty(dataBean.getProduct_name()) ? "" : dataBean.getProduct_name());

        companyAddrTv.setText(TextUtils.isEmpty(dataBean.getCompany_address()) ? "" : dataBean.getCompany_address());

        companyTelTv.setText(TextUtils.isEmpty(dataBean.getTelphone()) ? "" : dataBean.getTelphone());

        companyDescTv.setText(TextUtils.isEmpty(dataBean.getCompany_desc()) ? "" : dataBean.getCompany_desc());

        // Each venue's three levels are joined with "--" and venues are separated by newlines:
        // venues (A, B, C) and (D, E, F) give "A--B--C\nD--E--F", and an empty venue list gives
        // empty text.
        StringBuilder venues = new StringBuilder();
        for (int i = 0; i < dataBean.getVenue().size(); i++) {
            OnlineExhibitionDetailEntity.DataBean.VenueBean item = dataBean.getVenue().get(i);
            if (i != 0) {
                venues.append("\n");
            }
            venues.append(item.getL1());
            venues.append("--");
            venues.append(item.getL2());
            venues.append("--");
            venues.append(item.getL3());
        }
        companyBoothTv.setText(venues.toString());
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_exhibition_online));
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The request is cancelled before unbind clears the view fields.
        if (requestCancelable != null) {
            requestCancelable.cancel();
        }
        unbinder.unbind();
    }
}
