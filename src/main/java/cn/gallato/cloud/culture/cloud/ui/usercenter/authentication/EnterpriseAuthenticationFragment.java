/*
 * Collects an organisation name, a contact name and a phone number for registration. The view
 * binding calls register when the register button is clicked. register checks the three fields in
 * order and stops with a toast at the first empty one; otherwise it posts them with gid 2 to
 * Constant.INFO_USER_INTERNATIONAL_CULTURE. On success the fragment opens ExhibitionStandActivity
 * and finishes its host activity; on failure it shows the error message.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.authentication;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.ui.stand.ExhibitionStandActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.JsonObject;

public class EnterpriseAuthenticationFragment extends Fragment {
    /**
     * companyView, nameView and phoneView are filled by ButterKnife.bind in onCreateView and set
     * to null by unbind in onDestroyView, so register works only while the view exists.
     */
    EditText companyView;

    EditText nameView;

    EditText phoneView;

    /**
     * The inflated layout is kept across onCreateView calls, so a recreated view reuses the same
     * tree and the same EditText objects.
     */
    private View decorView;
    private Unbinder unbinder;

    public static EnterpriseAuthenticationFragment newInstance() {
        EnterpriseAuthenticationFragment fragment = new EnterpriseAuthenticationFragment();
        // An empty argument bundle is attached, and nothing in this class reads it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_enterprise_register, container, false);
        }
        // Binding runs on every onCreateView, even when decorView is reused, because onDestroyView
        // unbinds and nulls the fields each time.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    /**
     * Example: the company is filled and the name is empty, so the name toast appears and no
     * request is sent. A value of only spaces is not empty for TextUtils.isEmpty and is sent.
     */
    public void register() {
        String company = companyView.getText().toString();
        if (TextUtils.isEmpty(company)) {
            ToastUtil.showLongToast("请填写您的单位名称");
            return;
        }

        String fullname = nameView.getText().toString();
        if (TextUtils.isEmpty(fullname)) {
            ToastUtil.showLongToast("请填写您的姓名");
            return;
        }

        String phone = phoneView.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showLongToast("请填写您的电话");
            return;
        }

        // The personal form posts to the same endpoint with gid 1 and without company_name.
        CwHttp.with(Constant.INFO_USER_INTERNATIONAL_CULTURE)
                .addParam("company_name", company)
                .addParam("fullname", fullname)
                .addParam("phone", phone)
                .addParam("gid", 2)
                .post(new HttpCallback<JsonObject>() {
                    @Override
                    public void onObjectSuccess(JsonObject object) {
                        // The reply can arrive after the fragment is detached; getActivity is then
                        // null and the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        IntentUtil.startActivity(getActivity(), ExhibitionStandActivity.class, null);
                        // Finishing the host takes the authentication screen off the back stack,
                        // so going back from ExhibitionStandActivity does not return to it.
                        getActivity().finish();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        ToastUtil.showLongToast(errorMessage);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called on every view teardown, matching the bind in each onCreateView.
        unbinder.unbind();
    }
}
