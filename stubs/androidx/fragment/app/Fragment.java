package androidx.fragment.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx Fragment (androidx is not served to this build): the lifecycle methods
 * that FragmentManager calls, and the host's resources.
 */
public class Fragment {
    FragmentManager manager;
    Activity host;
    View view;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** True while the fragment is the one that its manager shows. */
    public final boolean isAdded() {
        return manager != null;
    }

    public final Resources getResources() {
        return host.getResources();
    }

    /** The stand-in never recreates an activity's fragments, so every instance is kept. */
    public void setRetainInstance(boolean retain) {
    }
}
