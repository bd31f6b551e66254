/*
 * Picks a venue, an area and one or more stand positions from three four-column grids and returns
 * them to the caller. Each grid's adapter reports taps through the listener interfaces this class
 * implements. Venue and area taps move a single selection, while position taps toggle. Confirming
 * first checks that at least one position is selected, then puts the selected venue, the selected
 * area and the full position list into the launching intent and returns it with RESULT_OK. The
 * three lists are built in code from fixed entries.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.exhibition.ExhibitionStandAreaAdapter;
import cn.gallato.cloud.culture.cloud.adapter.exhibition.ExhibitionStandPositionAdapter;
import cn.gallato.cloud.culture.cloud.adapter.exhibition.ExhibitionStandVenueAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandPositionEntity;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandVenenEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionStandSpecificationChooseActivity extends BaseActivity
        implements ExhibitionStandVenueAdapter.OnVenueClickListener,
        ExhibitionStandAreaAdapter.OnAreaClickListener,
        ExhibitionStandPositionAdapter.OnPostionClickListener {

    RecyclerView venueRecycleView;
    RecyclerView areaRecycleView;
    RecyclerView positionRecycleView;

    private Unbinder unbinder;
    private ExhibitionStandVenueAdapter venueAdapter;
    private ExhibitionStandAreaAdapter areaAdapter;
    private ExhibitionStandPositionAdapter positionAdapter;

    /**
     * Column count shared by all three grids; the six entries in each list lay out as a row of
     * four and a row of two.
     */
    private static final int CNT_GIRD_VENUE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_stand_specification_choose);
        init();
    }

    private void init() {
        // Passing zero for both animation resources requests no transition animation as the screen
        // opens; onDestroy repeats this for the exit.
        overridePendingTransition(0, 0);
        AppUtil.setStatusBarTranslucentStatus(this);

        // Binding fills the three RecyclerView fields, so it must run before initList uses them.
        unbinder = ButterKnife.bind(this);
        initList();
    }

    private void initList() {
        venueAdapter = new ExhibitionStandVenueAdapter(this);
        venueRecycleView.setLayoutManager(new GridLayoutManager(this, CNT_GIRD_VENUE));
        venueRecycleView.setAdapter(venueAdapter);
        // With the listener set on each adapter, taps come back to onVenueClick, onAreaClick and
        // onPositionClick below.
        venueAdapter.setOnVenueClickListener(this);
        List<ExhibitionStandVenenEntity> dataSet = getVenueDataSet();
        venueAdapter.setData(dataSet);


        areaAdapter = new ExhibitionStandAreaAdapter(this);
        areaRecycleView.setLayoutManager(new GridLayoutManager(this, CNT_GIRD_VENUE));
        areaRecycleView.setAdapter(areaAdapter);
        areaAdapter.setOnAreaClickListener(this);

        List<ExhibitionStandVenenEntity> areaList = getAreaDataSet();
        areaAdapter.setData(areaList);

        positionAdapter = new ExhibitionStandPositionAdapter(this);
        positionRecycleView.setLayoutManager(new GridLayoutManager(this, CNT_GIRD_VENUE));
        positionRecycleView.setAdapter(positionAdapter);
        positionAdapter.setOnPosClickListener(this);
        List<ExhibitionStandPositionEntity> posList = getPosDataSet();
        positionAdapter.setData(posList);


        // Disabling motion-event splitting keeps two fingers from tapping two items of one grid at
        // once. Turning off nested scrolling leaves scrolling to the surrounding container, and
        // fixed size tells each RecyclerView that adapter changes don't resize it. Any exception
        // is printed and swallowed so the screen still opens.
        try {
            venueRecycleView.setMotionEventSplittingEnabled(false);
            venueRecycleView.setNestedScrollingEnabled(false);
            venueRecycleView.setHasFixedSize(true);

            areaRecycleView.setMotionEventSplittingEnabled(false);
            areaRecycleView.setNestedScrollingEnabled(false);
            areaRecycleView.setHasFixedSize(true);

            positionRecycleView.setMotionEventSplittingEnabled(false);
            positionRecycleView.setNestedScrollingEnabled(false);
            positionRecycleView.setHasFixedSize(true);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private List<ExhibitionStandVenenEntity> getVenueDataSet() {
        List<ExhibitionStandVenenEntity> venueList = new ArrayList<>();
        ExhibitionStandVenenEntity venue1 = new ExhibitionStandVenenEntity("场馆1", "场馆1");
        ExhibitionStandVenenEntity venue2 = new ExhibitionStandVenenEntity("场馆2", "场馆2");
        ExhibitionStandVenenEntity venue5 = new ExhibitionStandVenenEntity("场馆2", "场馆2");
        ExhibitionStandVenenEntity venue3 = new ExhibitionStandVenenEntity("场馆3", "场馆3");
        ExhibitionStandVenenEntity venue4 = new ExhibitionStandVenenEntity("场馆4", "场馆4");
        ExhibitionStandVenenEntity venue6 = new ExhibitionStandVenenEntity("场馆5", "场馆5");
        venueList.add(venue1);
        venueList.add(venue2);
        venueList.add(venue5);
        venueList.add(venue3);
        venueList.add(venue4);
        venueList.add(venue6);
        return venueList;
    }

    private List<ExhibitionStandVenenEntity> getAreaDataSet() {
        List<ExhibitionStandVenenEntity> areaList = new ArrayList<>();
        ExhibitionStandVenenEntity area1 = new ExhibitionStandVenenEntity("A区", "A区");
        ExhibitionStandVenenEntity area2 = new ExhibitionStandVenenEntity("B区", "B区");
        ExhibitionStandVenenEntity area5 = new ExhibitionStandVenenEntity("C区", "C区");
        ExhibitionStandVenenEntity area3 = new ExhibitionStandVenenEntity("D区", "D区");
        ExhibitionStandVenenEntity area4 = new ExhibitionStandVenenEntity("E区", "E区");
        ExhibitionStandVenenEntity area6 = new ExhibitionStandVenenEntity("F区", "F区");
        areaList.add(area1);
        areaList.add(area2);
        areaList.add(area5);
        areaList.add(area3);
        areaList.add(area4);
        areaList.add(area6);
        return areaList;
    }

    private List<ExhibitionStandPositionEntity> getPosDataSet() {
        List<ExhibitionStandPositionEntity> posList = new ArrayList<>();
        // Only the first position is built with true as its third argument; the others get false.
        ExhibitionStandPositionEntity pos1 = new ExhibitionStandPositionEntity("1号位", "1号位", true);
        ExhibitionStandPositionEntity pos2 = new ExhibitionStandPositionEntity("2号位", "2号位", false);
        ExhibitionStandPositionEntity pos3 = new ExhibitionStandPositionEntity("3号位", "3号位", false);
        ExhibitionStandPositionEntity pos4 = new ExhibitionStandPositionEntity("4号位", "4号位", false);
        ExhibitionStandPositionEntity pos5 = new ExhibitionStandPositionEntity("5号位", "5号位", false);
        ExhibitionStandPositionEntity pos6 = new ExhibitionStandPositionEntity("6号位", "6号位", false);
        posList.add(pos1);
        posList.add(pos2);
        posList.add(pos3);
        posList.add(pos4);
        posList.add(pos5);
        posList.add(pos6);
        return posList;
    }

    private void doSpecificationChoose() {
        int selectedVenuePos = venueAdapter.getSelectPos();
        int selectedAreaPos = areaAdapter.getSelectPos();
        List<ExhibitionStandPositionEntity> posEntityList = positionAdapter.getDataSet();
        boolean anySelected = false;
        // The loop stops at the first selected position, and a null or empty list leaves
        // anySelected false. For example, if only index 2 is selected, indices 0 and 1 return
        // false and the loop exits after index 2.
        for (int i = 0; posEntityList != null && i < posEntityList.size() && !anySelected; i++) {
            anySelected = positionAdapter.isItemSelected(i);
        }
        // Blocks confirming when no position is selected.
        if (!anySelected) {
            ToastUtil.showShortToast("位置不能为空");
            return;
        }


        // Reusing the launching intent as the result keeps any extras the caller put on it
        // alongside the three added here.
        Intent intent = getIntent();
        intent.putExtra("venue", venueAdapter.getItem(selectedVenuePos));
        intent.putExtra("area", areaAdapter.getItem(selectedAreaPos));
        // The whole list goes back, selected or not; the receiver filters entries by isSelected.
        intent.putExtra("pos", (ArrayList) positionAdapter.getDataSet());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_specification_choose:
                doSpecificationChoose();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVenueClick(int pos, View v) {
        // Tapping the venue that is already selected leaves the selection unchanged, so the venue
        // choice is single and a tap can't clear it.
        if (venueAdapter.getSelectPos() != pos) {
            venueAdapter.setSelectPos(pos);
        }
    }

    @Override
    public void onAreaClick(int pos, View v) {
        // Same rule as onVenueClick: the area selection only moves and never clears.
        if (areaAdapter.getSelectPos() != pos) {
            areaAdapter.setSelectPos(pos);
        }
    }

    @Override
    public void onPositionClick(int pos, View v) {
        // Positions toggle independently, so any number can be selected; the confirm check needs
        // at least one.
        if (positionAdapter.isItemSelected(pos)) {
            positionAdapter.setItemUnSelected(pos);
        } else {
            positionAdapter.setItemSelected(pos);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the binding detaches the views from this activity; the binding can't be used
        // again afterwards.
        unbinder.unbind();
        overridePendingTransition(0, 0);
    }
}
