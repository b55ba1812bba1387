// Stand-in for the youth Banner library's OnBannerListener (not a copy of it), written for this project.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
