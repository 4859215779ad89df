package androidx.fragment.app;

/**
 * Stand-in for androidx FragmentTransaction (androidx is not served to this build): one replace,
 * run by commit(). The old view leaves at once, so only the enter animation plays.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private int enterAnimation;
    private int containerViewId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        enterAnimation = enter;
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        this.containerViewId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    public int commit() {
        manager.replace(containerViewId, fragment, enterAnimation);
        return 0;
    }
}
