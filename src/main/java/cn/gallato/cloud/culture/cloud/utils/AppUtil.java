package cn.gallato.cloud.culture.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import cn.gallato.cloud.culture.cloud.BuildConfig;
import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.entity.SplashAdEntity;
import cn.gallato.cloud.culture.cloud.glide.GlideApp;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillDetailActivity;

import org.xutils.http.RequestParams;

/**
 * App-wide helpers: request parameters, image loading, ad jumps, window and device info.
 */
public class AppUtil {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Request parameters for url with the device headers and the given params (query string for
     * GET, body for POST), without the login token.
     */
    public static RequestParams configRequestParams(String url, Map<String, ?> params) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.addHeader("CW-MACHINE-ID", Constant.CW_MACHINE_ID);
        requestParams.addHeader("CW-IP", Constant.CW_IP);
        requestParams.addHeader("CW-VERSION", Constant.CW_VERSION);
        requestParams.addHeader("CW-NETWORKTYPE", Constant.CW_NETWORKTYPE);
        requestParams.addHeader("CW-MOBILE", Constant.TYPE_MOBILE);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                requestParams.addParameter(entry.getKey(), entry.getValue());
            }
        }
        return requestParams;
    }

    /**
     * As configRequestParams, plus the Authorization header when logged in.
     */
    public static RequestParams configRequestParamsWithToken(String url, Map<String, ?> params) {
        RequestParams requestParams = configRequestParams(url, params);
        if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            requestParams.addHeader("Authorization", Constant.CW_AUTHORIZATION);
        }
        return requestParams;
    }

    /**
     * Opens what a splash or pop-up ad points to.
     */
    public static void adJump(Context context, SplashAdEntity entity) {
        jump(context, entity.getType(), entity.getUrl());
    }

    /**
     * Opens what a home banner item points to.
     */
    public static void adJump(Context context, HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity) {
        jump(context, entity.getType(), entity.getUrl());
    }

    /**
     * type "url" opens the page; "seckill", "goods", "auction" and "news" open their detail
     * screens with url as the id; other types open nothing.
     */
    private static void jump(Context context, String type, String url) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals("url", type)) {
            if (!TextUtils.isEmpty(url)) {
                bundle.putString("url", url);
                IntentUtil.startActivity(context, UrlDetailActivity.class, bundle);
            }
            return;
        }
        Class<?> target = null;
        if (TextUtils.equals("seckill", type)) {
            target = SeckillDetailActivity.class;
        } else if (TextUtils.equals("goods", type)) {
            target = GoodsDetailActivity.class;
        } else if (TextUtils.equals("auction", type)) {
            target = AuctionDetailActivity.class;
        } else if (TextUtils.equals("news", type)) {
            target = NewsDetailActivity.class;
        }
        if (target != null && !TextUtils.isEmpty(url)) {
            bundle.putInt("id", Integer.parseInt(url));
            IntentUtil.startActivity(context, target, bundle);
        }
    }

    public static void loadRes(int res, ImageView imageView) {
        GlideApp.with(imageView.getContext()).load(res).into(imageView);
    }

    public static void loadAvatarImg(String url, ImageView imageView) {
        GlideApp.with(imageView.getContext()).load(url).placeholder(R.mipmap.ic_avatar_gray)
                .error(R.mipmap.ic_avatar_gray).transform(new CircleCrop()).into(imageView);
    }

    public static void loadBannerImg(String url, ImageView imageView) {
        GlideApp.with(imageView.getContext()).load(url).centerCrop().into(imageView);
    }

    public static void loadBannerWithCircularImg(String url, ImageView imageView) {
        GlideApp.with(imageView.getContext()).load(url).transforms(new CenterCrop(), new RoundedCorners(12)).into(imageView);
    }

    public static void loadHomeGoodsImg(String url, ImageView imageView) {
        loadBannerWithCircularImg(url, imageView);
    }

    public static void loadGoodsImg(String url, ImageView imageView) {
        loadBannerImg(url, imageView);
    }

    public static void loadNewsImg(String url, ImageView imageView) {
        loadBannerImg(url, imageView);
    }

    public static void loadFunctionmg(String url, ImageView imageView) {
        GlideApp.with(imageView.getContext()).load(url).fitCenter().into(imageView);
    }

    public static void loadAdvertisementImg(String url, ImageView imageView) {
        loadBannerImg(url, imageView);
    }

    public static void loadSplashImg(String url, ImageView imageView) {
        GlideApp.with(imageView.getContext()).load(url).fitCenter().into(imageView);
    }

    public static void loadPaikewBigPic(String url, ImageView imageView) {
        loadBannerImg(url, imageView);
    }

    /**
     * Wraps an HTML body so that it fits the device width and its images scale to the page.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

    /**
     * Draws the screen under a transparent status bar.
     */
    public static void setStatusBarTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static LoadingDialog getLoading(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingText("加载中...");
        return loadingDialog;
    }

    public static LoadingDialog getLoading(Context context, int style) {
        LoadingDialog loadingDialog = getLoading(context);
        loadingDialog.setLoadStyle(style);
        return loadingDialog;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    /**
     * The first IPv4 address of this device that is not the loopback, or "".
     */
    public static String getIpAddressString() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.printE(e.getMessage());
        }
        return "";
    }

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * The web views' user agent: the system's with the app's bridge name and version.
     */
    public static String setWebViewUserAgent(String userAgent) {
        return userAgent + " YNCulture/" + BuildConfig.VERSION_NAME;
    }

    /**
     * The upload server's sign: MD5 (hex) of the current time in seconds.
     */
    public static String generateSignString() {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(time.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return time;
        }
    }
}
