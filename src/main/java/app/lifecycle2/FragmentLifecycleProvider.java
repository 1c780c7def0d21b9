package app.lifecycle2;

/**
 * Back-key hook for a fragment. The result tells whether it consumed the press.
 */
public interface FragmentLifecycleProvider {
	/**
	 * 处理回退事件
	 ** @return true:已处理
	 * @return false:未处理
	 */
	boolean handleBackPressed();
}
