/*
 * Shows one advertisement passed as a Serializable item in the "data" extra. The name and price
 * appear as text, and the cover is loaded through AppUtil or hidden when it is empty. The title
 * and back button come from HeaderScreenActivity.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.AdequateServiceAdvertisementEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * @describe 广告详情：显示列表传来的一条广告（"data"）的封面、名称与价格
 */
public class AdvertisementReservationDetailActivity extends HeaderScreenActivity {

    @BindView(R.id.img_cover_detail_advertisement)
    ImageView coverImg;
    @BindView(R.id.tv_name_detail_advertisement)
    TextView nameTv;
    @BindView(R.id.tv_price_detail_advertisement)
    TextView priceTv;

    @Override
    int layoutId() {
        return R.layout.activity_advertisement_reservation_detail;
    }

    @Override
    String screenTitle() {
        return "广告详情";
    }

    @Override
    void initContent() {
        AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity item =
                (AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity) getIntent().getSerializableExtra("data");
        if (item != null) {
            // A null or empty name or price is shown as empty text.
            nameTv.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            priceTv.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());
            // An empty cover URL hides the image view, so the layout collapses instead of showing
            // a blank area.
            if (TextUtils.isEmpty(item.getCover())) {
                coverImg.setVisibility(View.GONE);
            } else {
                AppUtil.loadAdvertisementImg(item.getCover(), coverImg);
            }
        }
    }
}
