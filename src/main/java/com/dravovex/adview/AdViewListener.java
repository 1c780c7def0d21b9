package com.dravovex.adview;

/**
 * 广告回调接口
 *
 */
public interface AdViewListener {
	/**
	 * 广告被点击
	 */
	public void onAdClick(String... params);

	/**
	 * 广告点击关闭
	 */
	public void onAdClose();

	/**
	 * 广告请求失败
	 */
	public void onAdFailed(String reason);

	/**
	 * 广告请求成功
	 */
	public void onAdShow();

	/**
	 * 请求广告成功后回调结果
	 */
	public void requestAdCount(int count);
}
