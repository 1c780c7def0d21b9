package app.lifecycle3;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * lifecycle 接口，监听Fragmet的生命周期
 */

public interface FragmentLifecycleProvider extends LifecycleSubjectProvider<FragmentEvent> {
}
