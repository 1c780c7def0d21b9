/*
 * Switches the home tabs' fragments inside one container, using each route path both to create the
 * fragment through ARouter and as its fragment tag. Paths are registered with add; show then hides
 * the fragment of every registered tag except the target, and either shows the target or adds a
 * new one, all in one transaction. Fragments are found by tag in the manager, so tabs added before
 * a page was recreated are reused rather than built again.
 */
package tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Tab 的 Fragment 切换：按路由创建，隐藏当前的，再显示选中的
 */
public class TabFragmentHelper {

    public final FragmentManager fragmentManager;
    public final int containerId;
    /**
     * Only fragments whose path is in this list get hidden by show. A tag shown without being
     * added first stays visible under later tabs.
     */
    public final List<String> paths = new ArrayList<>();
    public Fragment currentFragment;

    public TabFragmentHelper(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void add(String path) {
        paths.add(path);
    }

    /**
     * 显示路由对应的 Fragment；已添加过的（例如页面重建后）直接显示
     */
    public void show(String path) {
        Fragment fragment = fragmentManager.findFragmentByTag(path);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String other : paths) {
            Fragment added = fragmentManager.findFragmentByTag(other);
            if (added != null && added != fragment) {
                transaction.hide(added);
            }
        }
        if (fragment == null) {
            fragment = (Fragment) ARouter.getInstance().build(path).navigation();
            // When the route gives no fragment, the method returns before commit. The hides above
            // are dropped, and the previous tab stays on screen and current.
            if (fragment == null) {
                return;
            }
            transaction.add(containerId, fragment, path);
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss lets a tab switch go through after the state is saved, though the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
