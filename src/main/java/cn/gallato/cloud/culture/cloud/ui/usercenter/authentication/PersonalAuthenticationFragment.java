/*
 * Collects a name and a phone number for personal registration. The view binding calls register
 * when the register button is clicked. register checks both fields in order, shows a toast at the
 * first empty one, and otherwise posts them with gid 1 to
 * Constant.INFO_USER_INTERNATIONAL_CULTURE. On success it opens ExhibitionStandActivity and
 * finishes the host activity; on failure it shows the error text.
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

/**
 * 个人身份的注册
 */
public class PersonalAuthenticationFragment extends Fragment {
    /**
     * nameView and phoneView are bound in onCreateView and nulled in onDestroyView, so they are
     * usable only between those two calls.
     */
    EditText nameView;

    EditText phoneView;

    /**
     * Kept after the first inflation, so later onCreateView calls return the same view tree.
     */
    private View decorView;
    private Unbinder unbinder;

    public static PersonalAuthenticationFragment newInstance() {
        PersonalAuthenticationFragment fragment = new PersonalAuthenticationFragment();
        // The bundle is empty, and nothing in this class reads arguments.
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
            decorView = inflater.inflate(R.layout.fragment_personal_register, container, false);
        }
        // Rebinding is required on each onCreateView because the previous unbind nulled the
        // fields.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    /**
     * Example: the name is filled and the phone is empty, so the phone toast shows and no request
     * is made. Whitespace-only input passes TextUtils.isEmpty and is posted unchanged.
     */
    public void register() {
        String name = nameView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast("请填写您的姓名");
            return;
        }

        String phone = phoneView.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showLongToast("请填写您的电话");
            return;
        }

        // The enterprise form uses the same endpoint, adds company_name and sends gid 2.
        CwHttp.with(Constant.INFO_USER_INTERNATIONAL_CULTURE)
                .addParam("fullname", name)
                .addParam("phone", phone)
                .addParam("gid", 1)
                .post(new HttpCallback<JsonObject>() {
                    @Override
                    public void onObjectSuccess(JsonObject object) {
                        // The callback can arrive after the fragment has been detached from its
                        // activity; in that case nothing happens.
                        if (getActivity() == null) {
                            return;
                        }
                        IntentUtil.startActivity(getActivity(), ExhibitionStandActivity.class, null);
                        // The host activity is finished so that back navigation from
                        // ExhibitionStandActivity skips this screen.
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
        // This undoes the bind made in the matching onCreateView.
        unbinder.unbind();
    }
}
