/*
 * Lets the user pick an exhibition stand and submit it. Each tap first passes a time-based guard
 * and then does one of three things: it closes the screen, opens the specification picker for a
 * result, or opens the submit-result screen and finishes. The picker's reply arrives in
 * onActivityResult, which only logs the chosen venue, the area and the selected positions.
 * lastClickTime is shared by initNavigation and onClick to drive the guard.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandPositionEntity;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandVenenEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;

import java.util.List;

public class ExhibitionStandChooseActivity extends BaseActivity {

    TextView navigationTitleTv;

    private Unbinder unbinder;
    /**
     * Time in milliseconds of the latest click, or of screen setup before any click.
     */
    private long lastClickTime;

    private static final int CODE_FOR_SPECIFICATION = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitiontand_choose);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);

        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_stand_choose));
        // Starting the clock here means any tap within 500 ms of setup is ignored.
        lastClickTime = System.currentTimeMillis();
    }

    private void doSubmit() {
        IntentUtil.startActivity(ExhibitionStandChooseActivity.this, ExhibitionStandSubmitResultActivity.class, null);
        // Finishing after starting the result screen removes this screen from the back stack, so
        // pressing back from the result doesn't return here.
        finish();
    }

    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // 防止快速重复点击
        if (currentTimeMillis - lastClickTime >= 500) {
            switch (v.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.btn_submit_exhibition_choose:
                    doSubmit();
                    break;
                case R.id.ll_choose_exhibition_choose:
                    Intent intent = new Intent();
                    intent.setClass(ExhibitionStandChooseActivity.this, ExhibitionStandSpecificationChooseActivity.class);
                    startActivityForResult(intent, CODE_FOR_SPECIFICATION);
                    break;
                default:
                    break;
            }
        }

        // This is updated even for ignored clicks, so taps spaced closer than 500 ms stay ignored.
        // For example, with the last click at 700, a tap at 1000 is dropped and moves the mark to
        // 1000, so a tap at 1400 is dropped too.
        lastClickTime = currentTimeMillis;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and non-null data decide whether the reply is read. A picker
        // closed without setResult delivers null data and is skipped.
        if (requestCode == CODE_FOR_SPECIFICATION && data != null) {
            ExhibitionStandVenenEntity venueEntity = (ExhibitionStandVenenEntity) data.getSerializableExtra("venue");
            ExhibitionStandVenenEntity areaEntity = (ExhibitionStandVenenEntity) data.getSerializableExtra("area");
            // The picker sends its whole position list, so entries are filtered by isSelected
            // below.
            List<ExhibitionStandPositionEntity> posList = data.getParcelableArrayListExtra("pos");
            if (venueEntity != null) {
                LogUtil.printD("--->>>> 场地 id = " + venueEntity.getId() + " name = " + venueEntity.getLabelName());
            }
            if (areaEntity != null) {
                LogUtil.printD("--->>>>  区域 id = " + areaEntity.getId() + " name = " + areaEntity.getLabelName());
            }
            if (posList != null && !posList.isEmpty()) {
                for (ExhibitionStandPositionEntity entity : posList) {
                    if (entity.isSelected()) {
                        LogUtil.printD("--->>>>  位置  id = " + entity.getId() + "  name = " + entity.getLabelName());
                    }
                }
            }
            LogUtil.printD("---->>>>> ");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
