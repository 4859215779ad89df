/*
 * Shows a scrollable list of other apps taken from the session's apps vector, with a close button
 * handled by OtherAppsCloseListener. onCreateView inflates the layout, wires the close button and
 * sets up a vertical RecyclerView. Its AppsAdapter binds each AppInfo to a row with an icon, a
 * name and a description. Tapping a row hands that row's AppInfo to OpenAppClickListener.
 */
package app.quiz.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.Vector;

import app.quiz.model.AppInfo;
import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;
import ru.zenvitra.testsystempython3x.fragments.LockableNestedScrollView;

public class OtherAppsFragment extends Fragment
{
    public StartContainer container;      //контейнер контекст
    public QuizSession quizState;          //глобальные данные контекста теста
    public View rootView;

    public OtherAppsFragment(StartContainer container, QuizSession quizState)
    {
        this.container = container;
        this.quizState = quizState;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Keeps this fragment instance across configuration changes, so the container and session
        // given to the constructor stay set.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Загрузка фрагмента и отображение
        rootView = inflater.inflate(R.layout.fragment_other_app, container, false);

        LockableNestedScrollView scrollView = (LockableNestedScrollView) rootView.findViewById(R.id.nestedScroll);
        scrollView.setScrollingEnabled(true);

        Button buttonClose = (Button) rootView.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new OtherAppsCloseListener(this));

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view01);

        recyclerView.setHasFixedSize(true);
        // With the cache as large as the list, a row that scrolls off stays cached and is not
        // rebound when it comes back. An empty list gives a cache size of zero.
        recyclerView.setItemViewCacheSize(quizState.apps.size());

        // The onCreateView parameter named container shadows the field, so the StartContainer is
        // reached here as this.container.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.container.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.Adapter adapter = new AppsAdapter(quizState.apps, this.container.getApplicationContext());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Declared as an inner class so that onBindViewHolder can use the fragment's container field
     * to read resources. The apps field refers to the same Vector that was passed in.
     */
    public class AppsAdapter extends RecyclerView.Adapter
    {
        public Vector<AppInfo> apps;

        public AppsAdapter(Vector<AppInfo> apps, Context context)
        {
            this.apps = apps;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.recycler_apps, parent, false);
            return new AppViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            AppViewHolder appViewHolder = (AppViewHolder) holder;

            AppInfo appInfo = apps.get(position);

            // Rows with an empty iconName skip the image request. Otherwise Picasso loads the
            // prefix_png_ico string followed by the icon name into the row's ImageView.
            if (!appInfo.iconName.equals(""))
            {
                Picasso.get().load(container.getResources().getString(R.string.prefix_png_ico) + appInfo.iconName).into(appViewHolder.icon);
            }

            appViewHolder.name.setText(appInfo.name);
            appViewHolder.description.setText(appInfo.description);

            // A new listener is set on every bind, so a recycled row opens the AppInfo it
            // currently shows.
            appViewHolder.itemView.setOnClickListener(new OpenAppClickListener(this, appInfo));

        }

        @Override
        public int getItemCount()
        {
            return apps.size();
        }

        /**
         * Looks up the row's icon, name and description views once, when the row is created, so
         * binding only fills in their contents.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView icon;
            public TextView name;
            public TextView description;

            public AppViewHolder(View itemView)
            {
                super(itemView);

                icon = (ImageView) itemView.findViewById(R.id.recycler_image);
                name = (TextView) itemView.findViewById(R.id.app_name);
                description = (TextView) itemView.findViewById(R.id.app_description);
            }
        }
    }

}
