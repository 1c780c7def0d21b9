package app.lifecycle3;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * lifecycle 接口，监听Activity的生命周期。
 */

public interface ActivityLifecycleProvider extends LifecycleSubjectProvider<ActivityEvent> {
}
