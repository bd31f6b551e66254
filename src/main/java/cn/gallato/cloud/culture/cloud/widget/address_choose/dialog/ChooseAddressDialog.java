package cn.gallato.cloud.culture.cloud.widget.address_choose.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.address_choose.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的省、市、区三级地址选择框：上面一排是已选的各级（点一级可回到该级重选），下面是当前级的列表；
 * 选完区后回调所选各级的名称和编码并关闭。数据只有省市区三级，街道一级回调为空串
 */
public class ChooseAddressDialog extends Dialog {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;
    private static final String HINT_CHOOSE = "请选择";

    private List<Province> provinces = new ArrayList<>();
    private OnAddressChooseListener listener;

    private TextView[] levelTabs;
    private ListView listView;
    private ArrayAdapter<String> listAdapter;

    private int currentLevel = LEVEL_PROVINCE;
    private Province selectProvince;
    private Province.City selectCity;

    public ChooseAddressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_address);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);

        findViewById(R.id.txt_close_choose_address).setOnClickListener(v -> dismiss());
        levelTabs = new TextView[]{
                findViewById(R.id.txt_province_choose_address),
                findViewById(R.id.txt_city_choose_address),
                findViewById(R.id.txt_district_choose_address)
        };
        for (int i = 0; i < levelTabs.length; i++) {
            final int level = i;
            levelTabs[i].setOnClickListener(v -> {
                // 只能回到已经选过的级别
                if (level < currentLevel) {
                    showLevel(level);
                }
            });
        }
        listView = findViewById(R.id.list_choose_address);
        listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemChoose(position));
        showLevel(LEVEL_PROVINCE);
    }

    public void setOnAddressChooseListener(OnAddressChooseListener listener) {
        this.listener = listener;
    }

    /**
     * 设置省份数据，每次打开都从选省开始
     */
    public void setData(List<Province> provinces) {
        this.provinces = provinces != null ? provinces : new ArrayList<>();
        selectProvince = null;
        selectCity = null;
        if (listView != null) {
            showLevel(LEVEL_PROVINCE);
        }
    }

    private void onItemChoose(int position) {
        if (currentLevel == LEVEL_PROVINCE) {
            selectProvince = provinces.get(position);
            selectCity = null;
            showLevel(LEVEL_CITY);
        } else if (currentLevel == LEVEL_CITY) {
            selectCity = selectProvince.getChild().get(position);
            showLevel(LEVEL_DISTRICT);
        } else {
            Province.City.District district = selectCity.getChild().get(position);
            if (listener != null) {
                listener.onAddressChoose(selectProvince.getName(), selectProvince.getCode(),
                        selectCity.getName(), selectCity.getCode(),
                        district.getName(), district.getCode(),
                        district.getName(), district.getCode());
            }
            dismiss();
        }
    }

    private void showLevel(int level) {
        currentLevel = level;
        List<String> names = new ArrayList<>();
        if (level == LEVEL_PROVINCE) {
            for (Province province : provinces) {
                names.add(province.getName());
            }
        } else if (level == LEVEL_CITY && selectProvince.getChild() != null) {
            for (Province.City city : selectProvince.getChild()) {
                names.add(city.getName());
            }
        } else if (level == LEVEL_DISTRICT && selectCity.getChild() != null) {
            for (Province.City.District district : selectCity.getChild()) {
                names.add(district.getName());
            }
        }
        listAdapter.clear();
        listAdapter.addAll(names);
        listAdapter.notifyDataSetChanged();
        listView.setSelection(0);

        // 已选的级别显示名称，当前级显示“请选择”，后面的级别隐藏
        String[] tabTexts = {
                selectProvince != null ? selectProvince.getName() : HINT_CHOOSE,
                selectCity != null ? selectCity.getName() : HINT_CHOOSE,
                HINT_CHOOSE
        };
        for (int i = 0; i < levelTabs.length; i++) {
            if (i < level) {
                levelTabs[i].setText(tabTexts[i]);
                levelTabs[i].setTextColor(Color.parseColor("#333333"));
                levelTabs[i].setVisibility(View.VISIBLE);
            } else if (i == level) {
                levelTabs[i].setText(HINT_CHOOSE);
                levelTabs[i].setTextColor(Color.parseColor("#E8382F"));
                levelTabs[i].setVisibility(View.VISIBLE);
            } else {
                levelTabs[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 地址选择回调：省、市、区县、街道的名称和编码
     */
    public interface OnAddressChooseListener {
        void onAddressChoose(String provinceName, String provinceCode, String cityName, String cityCode,
                             String countyName, String countyCode, String streetName, String streetCode);
    }
}
