/*
 * Shows help topic titles fetched from the server, filtered by a keyword from the search box.
 * Opening the screen, pressing search and clearing the box all go through getHelpList, whose reply
 * replaces the whole list and shows or hides the no-data label.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v4.bean.FAQBean;
import com.melnevel.igpsportandroidapp.v4.uic.SearchEditText;

import java.util.List;

/**
 * 常见问题：帮助列表，可按关键字搜索；清空关键字时显示全部
 */
public class FAQActivity extends AppCompatActivity implements SearchEditText.OnSearchClickListener,
        SearchEditText.OnTextClearListener {

    private ArrayAdapter<String> titles;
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
        titles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvFAQ.setAdapter(titles);
        // Zero height with weight 1 lets the list take whatever height the search box and the
        // label leave.
        root.addView(lvFAQ, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // The first load sends the same empty key that onTextClear sends, so both show the same
        // list.
        getHelpList("");
    }

    private void getHelpList(String key) {
        NetSynchronizationHelper.getHelpList(this, key, (statusCode, result, error) -> {
            // The reply arrives asynchronously; once the screen is closing, its views are no
            // longer updated.
            if (isFinishing()) return;
            if (statusCode == 0) {
                // Clearing first makes each reply replace the rows instead of appending, so
                // repeated searches never pile up; a null result leaves the list empty.
                titles.clear();
                if (result != null) {
                    for (FAQBean faq : result) titles.add(faq.getTitle());
                }
                // The label follows the adapter after filling: zero titles shows it, three titles
                // hide it.
                tvEmpty.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // A failed request keeps the previous titles and label state on screen.
                Toast.makeText(this, R.string.network_anomalies_please_try_again_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSearchClick(View v) {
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
