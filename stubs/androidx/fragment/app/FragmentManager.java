package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

/**
 * Stand-in for androidx FragmentManager (androidx is not served to this build): shows one
 * fragment at a time in a container view and runs each transaction at once.
 */
public class FragmentManager {
    private final Activity activity;
    private Fragment shown;
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Follows the activity: the shown fragment is resumed and paused with it. */
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (shown != null) {
            if (resumed) {
                shown.onResume();
            } else {
                shown.onPause();
            }
        }
    }

    void replace(int containerViewId, Fragment fragment, int enterAnimation) {
        ViewGroup container = activity.findViewById(containerViewId);
        Fragment old = shown;
        if (old != null) {
            if (resumed) {
                old.onPause();
            }
            old.onDestroy();
            container.removeView(old.view);
            old.manager = null;
        }
        shown = fragment;
        fragment.manager = this;
        fragment.host = activity;
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (enterAnimation != 0) {
            fragment.view.startAnimation(AnimationUtils.loadAnimation(activity, enterAnimation));
        }
        container.addView(fragment.view);
        if (resumed) {
            fragment.onResume();
        }
    }
}
