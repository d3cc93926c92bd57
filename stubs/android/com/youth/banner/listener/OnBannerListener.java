// Stand-in for com.youth.banner.listener.OnBannerListener (the Banner library), which cannot be had;
// written from the app's callers (BaseFragment.onInitBanner).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
