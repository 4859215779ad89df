package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for androidx AppCompatActivity (androidx is not served to this build): a framework
 * Activity that owns one FragmentManager and passes its own resume and pause on to the fragment
 * that is shown.
 */
public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    /** The framework's action bar of the activity's theme. */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.setResumed(true);
    }

    @Override
    protected void onPause() {
        fragmentManager.setResumed(false);
        super.onPause();
    }
}
