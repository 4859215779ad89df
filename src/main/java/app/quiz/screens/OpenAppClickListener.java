package app.quiz.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.quiz.model.AppInfo;

/**
 * Opens the app's page in the store.
 */
public class OpenAppClickListener implements View.OnClickListener {
    public final AppInfo appInfo;

    public OpenAppClickListener(OtherAppsFragment.AppsAdapter adapter, AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appInfo.packageName));
        view.getContext().startActivity(intent);
    }
}
