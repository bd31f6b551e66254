package cn.gallato.cloud.culture.cloud.ui.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.AdequateServiceAdvertisementEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * @describe 广告详情：显示列表传来的一条广告（"data"）的封面、名称与价格
 */
public class AdvertisementReservationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;  // 标题
    @BindView(R.id.img_cover_detail_advertisement)
    ImageView coverImg;
    @BindView(R.id.tv_name_detail_advertisement)
    TextView nameTv;
    @BindView(R.id.tv_price_detail_advertisement)
    TextView priceTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_reservation_detail);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(AdvertisementReservationDetailActivity.this);
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText("广告详情");

        AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity item =
                (AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity) getIntent().getSerializableExtra("data");
        if (item != null) {
            nameTv.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            priceTv.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());
            if (TextUtils.isEmpty(item.getCover())) {
                coverImg.setVisibility(View.GONE);
            } else {
                AppUtil.loadAdvertisementImg(item.getCover(), coverImg);
            }
        }
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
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
}
