/*
 * Shows a help list built in code: a search box, an empty-state label and a list view stacked
 * vertically. Every query goes through getHelpList, which asks NetSynchronizationHelper for page 1
 * of entries matching a key. On success the shared faqBeanList is replaced and the adapter
 * refreshed; on failure a toast appears and the previous entries stay on screen. Startup and
 * clearing the search text both send an empty key.
 */
package com.melnevel.globalapp.activity.v3;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.v3.FAQAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.FAQBean;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.uic.SearchEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题：帮助列表，可按关键字搜索；清空关键字时显示全部
 */
public class FAQActivity extends AppCompatActivity implements SearchEditText.OnSearchClickListener,
        SearchEditText.OnTextClearListener {

    /**
     * The adapter is given this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final List<FAQBean> faqBeanList = new ArrayList<>();
    private FAQAdapter faqAdapter;
    private SearchEditText etSearch;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        etSearch = new SearchEditText(this);
        etSearch.setHint(R.string.please_input_key);
        etSearch.setOnSearchClickListener(this);
        etSearch.setOnTextClearListener(this);
        root.addView(etSearch, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvEmpty = new TextView(this);
        tvEmpty.setText(R.string.no_data);
        tvEmpty.setVisibility(View.GONE);
        root.addView(tvEmpty, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView lvFAQ = new ListView(this);
        faqAdapter = new FAQAdapter(this, faqBeanList);
        lvFAQ.setAdapter(faqAdapter);
        // A height of 0 with weight 1 lets the list fill whatever space the search box and empty
        // label leave.
        root.addView(lvFAQ, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        getHelpList("");
    }

    private void getHelpList(String key) {
        NetSynchronizationHelper.getHelpList(this, key, 1, new NetSynchronizationHelper.GetHelpListCallback() {
            @Override
            public void onGetHelpListComplete(int error, List<FAQBean> list, ErrorBean errorBean) {
                // A reply can arrive after the activity has started closing; it is then ignored.
                if (isFinishing()) return;
                if (error == NetSynchronizationHelper.STATE_SUCCESS) {
                    faqBeanList.clear();
                    // A null list on success is treated as no results, so the list empties and the
                    // "no data" label shows.
                    if (list != null) faqBeanList.addAll(list);
                    faqAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(faqBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(FAQActivity.this, R.string.network_anomalies_please_try_again_later, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSearchClick(View v) {
        // Trimming keeps surrounding spaces out of the query; a field of only spaces sends an
        // empty key.
        getHelpList(etSearch.getText().toString().trim());
    }

    @Override
    public void onTextClear() {
        getHelpList("");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
