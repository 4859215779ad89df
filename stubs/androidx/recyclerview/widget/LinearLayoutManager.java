package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx LinearLayoutManager (androidx is not served to this build). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
