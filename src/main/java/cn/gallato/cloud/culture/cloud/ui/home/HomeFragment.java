/*
 * Home screen fragment that shows a pull-to-refresh list of home items, or a blank view when there
 * is nothing to show. On its first view creation it shows any list cached on external storage,
 * then starts a refresh that fetches from the server, fills the adapter and rewrites the cache.
 * The search box opens search. The scan button checks camera and storage permissions, then starts
 * a scanner for a result. Scanned text, whether from the scanner or decoded from a photo that
 * arrives as an EventBus message, goes to judgeScanResult, which opens a detail screen or sends
 * the text to the server for verification.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import app.cloud.ccwb.cn.linlibrary.qrscan.util.CodeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.qr.QrCodeScanActivity;
import cn.gallato.cloud.culture.cloud.ui.qr.ScanResultWebDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.search.SearchActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.FileUtils;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.utils.UriUtils;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */

public class HomeFragment extends Fragment implements EasyPermissions.PermissionCallbacks, XRecyclerView.LoadingListener, BlankViewClickListener {

    /**
     * Both views are filled by ButterKnife.bind in onCreateView and cleared by unbind, and
     * recyclerView is also nulled in onDestroy. Network callbacks check them for null because a
     * reply can arrive after that.
     */
    @BindView(R.id.recycle_home)
    XRecyclerView recyclerView;
    @BindView(R.id.blank_home)
    BlankView blankView;

    /**
     * Kept across view recreation, so onCreateView reuses the same layout instead of inflating it
     * again.
     */
    private View decorView;
    private Unbinder unbinder;

    private HomeAdapter homeAdapter;

    // 页面加载数据 第一次初始化 也是用户重新打开应用
    private boolean isFirstLoadData = true;
    /**
     * True while the blank view is showing. Every path that shows the blank view sets it true, and
     * every path that shows the list sets it false. onBlankViewClickListener only retries while it
     * is true.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * Only qrVerify shows this dialog. Each of its callbacks except onFinished closes it again.
     */
    private LoadingDialog loading;

    /**
     * Base name of the cache file. The full path is the external storage root, then
     * YunNanCultureCloud, then homeData.cache.
     */
    private static final String DATA_HOME = "homeData";

    /**
     * Passed to EasyPermissions; onPermissionsGranted and onPermissionsDenied only act on this
     * code.
     */
    private static final int CODE_REQUEST_PERMISSION_SCAN = 100;//二维码
    /**
     * onActivityResult only reads results that carry this request code.
     */
    private static final int REQUEST_CODE_SCAN = 18;

    public HomeFragment() {

    }

    /**
     * The non-null argument Bundle is what makes onCreate register this instance for EventBus
     * messages.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so cache and network callbacks fill the same adapter
        // across view recreation.
        homeAdapter = new HomeAdapter(getActivity());
        if (getArguments() != null) {
            // Registration depends on the arguments being non-null, which newInstance guarantees.
            // It delivers the scanResult events to onMessage.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // Binding runs on each onCreateView, even when the layout is reused, and replaces the
        // unbinder kept for onDestroy.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs on every view creation. Setup that must happen once is guarded in initList and
        // requestData.
        init();
    }

    /**
     * initList sets the adapter and the refresh listener before requestData, so the refresh()
     * started there leads to onRefresh.
     */
    private void init() {
        initLoading();
        initBlankView();
        initList();
        requestData();
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    private void initList() {
        // A reused layout already has its adapter, so this setup runs only for a freshly inflated
        // list.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(homeAdapter);
            recyclerView.setLoadingListener(this);
            // Load-more is off, which is why onLoadMore is empty.
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

            // Keeps up to 50 off-screen item views ready without rebinding them. The list also
            // gets its own view pool.
            recyclerView.setItemViewCacheSize(50);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(viewPool);
        }
    }

    /**
     * 检测二维码扫描功能权限申请状态
     */
    private void checkQrPermission() {
        //检查权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // If any of the three is missing, EasyPermissions asks with a rationale and reports back
        // through onPermissionsGranted or onPermissionsDenied. Otherwise the scanner opens at once
        // for a result.
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, getActivity().getString(R.string.str_permission_apply_qr), CODE_REQUEST_PERMISSION_SCAN, perms);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), QrCodeScanActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    /**
     * 判断扫描结果
     */
    private void judgeScanResult(String scanCode) {
        // The cases are checked in order: keyed codes first, then URL-like text, and anything else
        // goes to server verification.
        if (TextUtils.isEmpty(scanCode)) {
            ToastUtil.showShortToast(getString(R.string.str_scan_find_nothing));
        } else {
            // Both checks are plain substring tests, so the keys may appear anywhere in the text.
            if (scanCode.contains("type=") && scanCode.contains("_id=")) {
                //type=video&_id=20&from=nation
                String typeCode = getValueByName(scanCode, "type");
                String playCode = getValueByName(scanCode, "_id");
                Bundle bundle = new Bundle();
                bundle.putString("type", "recommend");
                // A non-numeric _id is an unknown code. The "type" extra is always "recommend",
                // and type values other than "video" and "pic" open nothing.
                try {
                    bundle.putInt("id", Integer.parseInt(playCode));
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast(R.string.hit_code_incognizant);
                    return;
                }
                if (typeCode.equals("video")) {
                    IntentUtil.startActivity(getActivity(), PaiKeVideoDetailActivity.class, bundle);
                } else if (typeCode.equals("pic")) {
                    IntentUtil.startActivity(getActivity(), PaiKePhotoDetailActivity.class, bundle);
                }
            } else if (isUrl(scanCode)) {
                // http://www.baidu.com?id=1&idtype=fb
                Bundle bundle = new Bundle();
                // The full scanned string is passed, including any query part.
                bundle.putString("url", scanCode);
                IntentUtil.startActivity(getActivity(), UrlDetailActivity.class, bundle);
            } else {
                // qr code verify
                qrVerify(scanCode);
            }
        }
    }

    /**
     * 只适合 key=value&key=value& 的普通get请求
     */
    private String getValueByName(String scanResult, String name) {
        //将 ? 和 # 号都 算做分隔符
        String result = scanResult.replaceAll("#", "&").replaceAll("[?]", "&");
        // '?' and '#' become '&', and everything up to the first '&' is dropped as the head unless
        // it is itself a key=value pair. For example, "x?type=video&_id=20" and "type=video&_id=20"
        // both give ["type=video", "_id=20"], and name "_id" returns "20".
        String head = result.substring(0, result.indexOf("&") + 1);
        String headUrl = head.contains("=") ? result : result.substring(head.length());
        String[] values = headUrl.split("&");
        // Matching is by substring, not by exact key. It returns the first segment that contains
        // name, with name + "=" removed. For example, name "id" applied to "_id=20" gives "_20".
        for (String value : values) {
            if (value.contains(name)) {
                return value.replace(name + "=", "");
            }
        }
        // Returned when no segment contains name.
        return "";
    }

    /**
     * 扫描结果验证
     */
    private void qrVerify(String scanData) {
        boolean connected = NetUtil.isNetworkConnected(getActivity());
        // When offline this returns without showing any message.
        if (!connected) {
            return;
        }
        if (loading != null) {
            loading.show();
        }
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("data", scanData);
        // Sends the scanned text as the single "data" parameter on a token-carrying request.
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.QR_VERIFY, params);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                if (!TextUtils.isEmpty(result)) {
                    Bundle bundle = new Bundle();
                    // A reply that looks like a URL opens in UrlDetailActivity; any other text is
                    // shown in ScanResultWebDetailActivity. An empty reply only closes the dialog.
                    if (isUrl(result)) {
                        bundle.putString("url", result);
                        IntentUtil.startActivity(getActivity(), UrlDetailActivity.class, bundle);
                    } else {
                        bundle.putString("content", result);
                        IntentUtil.startActivity(getActivity(), ScanResultWebDetailActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private boolean isUrl(String scanData) {
        return scanData.startsWith("http") || scanData.startsWith("https") ||
                scanData.startsWith("www") || scanData.startsWith("ftp");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the scanner request are read, taken from its "SCAN_RESULT"
        // extra. Cancelled scans are ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == REQUEST_CODE_SCAN) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
                if (TextUtils.isEmpty(scanResult)) {
                    ToastUtil.showShortToast(getActivity().getString(R.string.hit_code_incognizant));
                } else {
                    judgeScanResult(scanResult);
                }
            }
        }
    }

    /**
     * Wired to both views by HomeFragment_ViewBinding.
     */
    @OnClick({R.id.edit_search_home, R.id.img_scan_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_search_home:
                IntentUtil.startActivity(getActivity(), SearchActivity.class, null);
                break;
            case R.id.img_scan_home:
                checkQrPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.printE("HomeFragment  onPermissionsGranted code =  " + requestCode);
        // Once permission is granted, this opens the same scanner that checkQrPermission opens
        // when it is already held.
        if (requestCode == CODE_REQUEST_PERMISSION_SCAN) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), QrCodeScanActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == CODE_REQUEST_PERMISSION_SCAN) {
            ToastUtil.showShortToast(getString(R.string.str_qr_no_permission));
        }
    }

    /**
     * 缓存home页数据
     */
    private void saveData2Cache(String str) {
        try {
            // Nothing is written when external storage is absent. The old file is deleted before
            // the new content is saved. Any exception is printed and swallowed, so a caching
            // failure never changes what the list shows.
            if (FileUtils.iSSDCardExist()) {
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                        .concat(File.separator
                                .concat("YunNanCultureCloud").concat(File.separator));
                FileUtils.deleteFile(dir.concat(HomeFragment.DATA_HOME).concat(".cache"));
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        .concat(File.separator
                                .concat("YunNanCultureCloud").concat(File.separator))
                        .concat(HomeFragment.DATA_HOME)
                        .concat(".cache"));

                FileUtils.saveContent(str, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取home页数据缓存
     */
    private void getDataFromCache() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Needs both storage permissions. Without them the blank view is shown. A missing file or
        // an empty file leaves the views as they are.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            try {
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                        .concat(File.separator
                                .concat("YunNanCultureCloud").concat(File.separator));
                File file = new File(dir.concat(HomeFragment.DATA_HOME).concat(".cache"));
                if (file.exists()) {
                    String content = FileUtils.getContent(file);
                    if (!TextUtils.isEmpty(content)) {
                        // The cache holds the bare JSON item list written by refreshData, so it is
                        // read back as a list of ItemHomeDataEntity.
                        List<HomeDataEntity.ItemHomeDataEntity> data = JsonUtil.getList(content, HomeDataEntity.ItemHomeDataEntity.class);
                        // A null adapter is treated the same as an empty list.
                        if (data == null || data.isEmpty() || homeAdapter == null) {
                            if (recyclerView != null && blankView != null) {
                                recyclerView.setVisibility(View.GONE);
                                blankView.setVisibility(View.VISIBLE);
                                isBlankViewCanClick = true;
                                recyclerView.refreshComplete();
                            }
                        } else {
                            // 给 适配器设值
                            homeAdapter.setData(data);
                            if (recyclerView != null && blankView != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                blankView.setVisibility(View.GONE);
                                isBlankViewCanClick = false;
                                recyclerView.refreshComplete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
                if (recyclerView != null && blankView != null) {
                    recyclerView.setVisibility(View.GONE);
                    blankView.setVisibility(View.VISIBLE);
                    isBlankViewCanClick = true;
                    recyclerView.refreshComplete();
                }
            }
        } else {
            if (recyclerView != null && blankView != null) {
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
                recyclerView.refreshComplete();
            }
        }

    }

    /**
     * 刚打开应用，重新进入应用那么就刷新，然后不触发刷新
     */
    private void requestData() {
        boolean connected = NetUtil.isNetworkConnected(getActivity());
        // When online, only the first call does anything: it shows the cache at once, then
        // refreshes to replace it. Later view recreations keep the list they already hold. When
        // offline, every call falls back to the cache.
        if (connected) {
            if (isFirstLoadData) {
                getDataFromCache();
                isFirstLoadData = false;
                recyclerView.refresh();
            }
        } else {
            getDataFromCache();
        }
    }

    /**
     * 用户手动刷新
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * 用户手动触发刷新
     */
    private void refreshData() {
        // The refresh path does not read the cache. Being offline, getting an error, or receiving
        // an empty list all show the blank view.
        boolean connected = NetUtil.isNetworkConnected(getActivity());
        if (connected) {
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("sid", 0);
            // A GET with "sid" set to 0, sent through the token-carrying request configuration.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DATA_HOME, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        HomeDataEntity homeDataEntity = JsonUtil.getObject(result, HomeDataEntity.class);
                        if (homeDataEntity == null || homeDataEntity.getData() == null || homeDataEntity.getData().isEmpty()) {
                            if (recyclerView != null && blankView != null) {
                                recyclerView.setVisibility(View.GONE);
                                blankView.setVisibility(View.VISIBLE);
                                isBlankViewCanClick = true;
                                recyclerView.refreshComplete();
                            }
                        } else {
                            // 给 适配器设值
                            homeAdapter.setData(homeDataEntity.getData());
                            // 保存下当前数据
                            String information = new Gson().toJson(homeDataEntity.getData());
                            if (!TextUtils.isEmpty(information)) {
                                saveData2Cache(information);
                            }
                            if (recyclerView != null && blankView != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                blankView.setVisibility(View.GONE);
                                isBlankViewCanClick = false;
                            }
                        }
                    }
                    // Runs for every successful reply, including an empty one, so the refresh
                    // header always stops.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null && blankView != null) {
                        recyclerView.setVisibility(View.GONE);
                        blankView.setVisibility(View.VISIBLE);
                        isBlankViewCanClick = true;
                        recyclerView.refreshComplete();
                    }
                    // The error toast is shown even when the views have already been torn down.
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // A cancelled request only stops the refresh header and leaves the views as
                    // they were.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            if (recyclerView != null && blankView != null) {
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
                recyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page under the host activity's simple class name, not this fragment's, and
        // onPause ends the same name.
        MobclickAgent.onPageStart(getActivity().getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before teardown, so no scan events arrive after this point. recyclerView is
        // destroyed and nulled before unbind, and the null checks in the async callbacks rely on
        // that.
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // Retries only while the blank view is showing and the device is online. It switches to
        // the list, and refresh() then leads to onRefresh.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(getActivity())) {
            if (blankView != null && recyclerView != null) {
                blankView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = false;
                recyclerView.refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage eventMessage) {
        // Only events labelled "scanResult" are handled. Their Intent carries the picked image,
        // which is decoded by parsePhoto.
        if (eventMessage != null && !TextUtils.isEmpty(eventMessage.getLabel())
                && TextUtils.equals("scanResult", eventMessage.getLabel())) {
            Intent data = eventMessage.getIntentData();
            if (data == null) {
                ToastUtil.showShortToast(getActivity().getString(R.string.hit_code_incognizant));
            } else {
                parsePhoto(data);
            }
        }
    }

    private void asyncThread(Runnable runnable) {
        // Starts a new thread for each call, with no pooling or cancellation.
        new Thread(runnable).start();
    }

    /**
     * 扫描结果中——识别照片
     */
    private void parsePhoto(Intent data) {
        // The image path is resolved on the calling thread. Decoding the code runs on a background
        // thread, and the result is posted to handler, tagged with arg1 = 2.
        final String path = UriUtils.getImagePath(getActivity(), data);
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showShortToast(getActivity().getString(R.string.hit_code_incognizant));
            return;
        }
        asyncThread(() -> {
            String result = CodeUtils.parseCode(path);
            Message message = Message.obtain();
            message.obj = result;
            message.arg1 = 2;
            handler.sendMessage(message);
        });
    }

    /**
     * The Handler is built without a Looper argument, so it binds to the looper of the thread that
     * constructs the fragment. judgeScanResult then runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                // arg1 = 2 marks photo-decoding results, and other messages are ignored. A null
                // obj means no code was found in the image.
                if (msg.arg1 == 2) {
                    // 图片识别
                    if (msg.obj != null) {
                        String content = (String) msg.obj;
                        LogUtil.printE("扫描结果 = " + content);
                        judgeScanResult(content);
                    } else {
                        ToastUtil.showShortToast(getActivity().getString(R.string.hit_code_incognizant));
                    }
                }
            }
        }
    };
}
