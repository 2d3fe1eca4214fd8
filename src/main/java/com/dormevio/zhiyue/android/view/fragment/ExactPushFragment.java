/*
 * Builds a plain ListView in code and fills it with the category names from the job-category
 * request. categories and namesAdapter are filled together, so a row's position is also the index
 * of its CategoryItemBean. A tap hands that category to choose, which adds it to the
 * CategoryAdapter of the RecyclerView the owner set, unless an item with the same id is already
 * there. Until setRecyclerView is called, taps do nothing.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.job.CategoryBean;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.okhttplib.HttpResult;
import com.okhttplib.callback.JsonResponseHandler;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The job categories to choose from, loaded from the server. Tapping one adds it to the chosen
 * categories shown in the RecyclerView given by setRecyclerView (once; a category already chosen
 * is not added again).
 */
public class ExactPushFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Kept in step with namesAdapter, index for index.
     */
    private final List<CategoryItemBean> categories = new ArrayList<>();
    private ArrayAdapter<String> namesAdapter;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        namesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(namesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(categories.get(position));
            }
        });
        // The request starts each time the view is created, and the list stays empty until a reply
        // arrives.
        loadCategories();
        return listView;
    }

    private void loadCategories() {
        ZhiyueApplication.getInstance().api().jobCategory(this, new JsonResponseHandler() {
            @Override
            public void onResponse(HttpResult response) throws IOException {
                super.onResponse(response);
                // Only a successful reply with code 0 and non-null data shows the categories; any
                // other reply leaves the list as it was.
                if (response.isSuccessful()) {
                    CategoryBean data = (CategoryBean) response.getData();
                    if (data != null && data.getCode() == 0 && data.getData() != null) {
                        showCategories(data.getData());
                    }
                }
            }

            @Override
            public Class parserResultBean() {
                return CategoryBean.class;
            }
        });
    }

    void showCategories(List<CategoryItemBean> items) {
        // Both lists are cleared before filling, so a new reply replaces the rows instead of
        // adding to them.
        categories.clear();
        namesAdapter.clear();
        for (CategoryItemBean item : items) {
            // Null items are skipped in both lists at once, which keeps positions aligned.
            // Example: [A, null, B] gives rows A and B at positions 0 and 1.
            if (item != null) {
                categories.add(item);
                namesAdapter.add(item.getName());
            }
        }
        namesAdapter.notifyDataSetChanged();
    }

    void choose(CategoryItemBean category) {
        // Without a recycler view, or with another adapter type, the tap is ignored.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof CategoryAdapter)) {
            return;
        }
        CategoryAdapter adapter = (CategoryAdapter) recyclerView.getAdapter();
        for (CategoryItemBean chosen : adapter.getData()) {
            // Chosen items with a null id never match. A category whose own id is null matches
            // nothing, so it is added on every tap.
            if (chosen != null && chosen.getCategoryId() != null && chosen.getCategoryId().equals(category.getCategoryId())) {
                return;
            }
        }
        adapter.addItem(category);
    }
}
