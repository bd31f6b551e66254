// Stand-in for the Banner library: the callback for a tapped banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
