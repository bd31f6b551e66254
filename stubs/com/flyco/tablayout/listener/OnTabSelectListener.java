// Stand-in for the FlycoTabLayout library: the callback for a tab tapped on a CommonTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
