// Small stand-in for com.youth.banner's OnBannerListener, written for this project.
package com.youth.banner.listener;

/**
 * Told which page of a Banner was tapped (zero-based).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
