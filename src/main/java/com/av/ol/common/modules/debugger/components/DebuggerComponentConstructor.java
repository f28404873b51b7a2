package com.av.ol.common.modules.debugger.components;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.adapters.DebuggerComponentAdapter;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;

import java.util.ArrayList;

/**
 * Builds the debugger into a container: the list of added components, replaced by the view of the
 * picked component until that component closes itself.
 */
public class DebuggerComponentConstructor {

    private final ArrayList<DebuggerComponent> components = new ArrayList<>();
    private ComponentListener listener;

    public static DebuggerComponentConstructor builder() {
        return new DebuggerComponentConstructor();
    }

    public DebuggerComponentConstructor add(DebuggerComponent component) {
        components.add(component);
        return this;
    }

    public DebuggerComponentConstructor setListener(ComponentListener listener) {
        this.listener = listener;
        return this;
    }

    public void build(Context context, ViewGroup container) {
        final DebuggerComponentAdapter adapter = new DebuggerComponentAdapter(components);
        final RecyclerView list = createList(context, adapter);

        // Components get the caller's activity, application and database name; closing a component
        // brings the list back.
        final ComponentListener componentListener = new ComponentListener() {
            @Override
            public void closeComponent() {
                container.removeAllViews();
                container.addView(list);
            }

            @Override
            public Activity getActivity() {
                return listener.getActivity();
            }

            @Override
            public Application getApplication() {
                return listener.getApplication();
            }

            @Override
            public String getDbFileName() {
                return listener.getDbFileName();
            }
        };

        adapter.setOnItemClickListener(item -> {
            container.removeAllViews();
            container.addView(item.createView(context, componentListener));
        });
        container.addView(list);
    }

    /**
     * Vertical RecyclerView showing the given adapter.
     */
    public static RecyclerView createList(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Plain component screen built in code: a close row, a list and a scrolling text page that is
     * shown instead of the list. While the text page is up, the close row goes back to the list.
     */
    public static class Screen extends LinearLayout {

        private final TextView txtClose;
        private final View list;
        private ScrollView scrData;
        public final TextView txtData;

        public Screen(Context context, ComponentListener componentListener, View list) {
            super(context);
            setOrientation(VERTICAL);
            this.list = list;

            txtClose = new TextView(context);
            txtClose.setPadding(24, 24, 24, 24);
            txtClose.setOnClickListener(v -> {
                if (scrData.getVisibility() == VISIBLE) {
                    showList();
                } else {
                    componentListener.closeComponent();
                }
            });

            txtData = new TextView(context);
            txtData.setTextIsSelectable(true);
            scrData = new ScrollView(context);
            scrData.addView(txtData);

            addView(txtClose);
            addView(list);
            addView(scrData);
            showList();
        }

        public void showList() {
            txtClose.setText(R.string.action_close);
            list.setVisibility(VISIBLE);
            scrData.setVisibility(GONE);
        }

        public void showData(CharSequence data) {
            txtClose.setText("< Back");
            txtData.setText(data);
            list.setVisibility(GONE);
            scrData.setVisibility(VISIBLE);
        }
    }
}
