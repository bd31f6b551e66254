/*
 * Tab fragment that shows one web page. newInstance stores the url in the arguments, onCreate
 * reads it back, and onCreateView inflates and binds the WebView. onViewCreated enables JavaScript
 * and loads the page inside that WebView, and onDestroy destroys the WebView and releases the
 * ButterKnife binding.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;

/**
 * @Description : 拍卖详情的一个页签：按页签的地址显示网页内容
 */
public class AuctionDisplayFragment extends Fragment {

    @BindView(R.id.web_auction_display)
    WebView webView;

    private View decorView;
    private Unbinder unbinder;
    /**
     * url comes only from the arguments; when it is null or empty, no page is loaded.
     */
    private String url;

    /**
     * title is the tab's name and url the page the tab shows.
     */
    public static AuctionDisplayFragment newInstance(String title, String url) {
        AuctionDisplayFragment fragment = new AuctionDisplayFragment();
        Bundle bundle = new Bundle();
        // title is stored alongside url, but this class reads back only url.
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and returned again on later calls, so the same WebView
        // instance is reused.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_auction_display, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed first; unbind below then sets the field to null, as the
            // binding class shows.
            webView.destroy();
        }
        unbinder.unbind();
    }
}
