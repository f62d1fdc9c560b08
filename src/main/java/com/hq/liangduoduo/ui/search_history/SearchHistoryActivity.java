/*
 * Search screen that switches between a saved-keyword list and a tabbed result pager. A keyword
 * comes from the edit box (the keyboard search action or the search button) or from tapping a
 * history row. search cleans the keyword and moves it to the head of the history, which SpUtils
 * stores as one newline-joined string. It then builds four result fragments for that keyword. Back
 * first returns from results to the history list and only leaves the screen when the list is
 * already showing.
 */
package com.hq.liangduoduo.ui.search_history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.ui.home_detail_page.BuyFragment;
import com.hq.liangduoduo.ui.home_detail_page.GetFragment;
import com.hq.liangduoduo.ui.home_detail_page.PushFragment;
import com.hq.liangduoduo.ui.home_detail_page.SellFragment;
import com.hq.liangduoduo.ui.home_detail_page.adapter.StringAdapter;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryActivity extends BaseActivity {

    /**
     * The whole history is stored under this single key as one string, with entries separated by
     * "\n".
     */
    public static final String KEY_HISTORY = "search_history";
    /**
     * saveHistory trims the list back to this many entries, dropping the oldest.
     */
    private static final int MAX_HISTORY = 20;
    /**
     * getPageTitle indexes this array by page position, so its order must match the fragment order
     * built in search.
     */
    private static final String[] TITLES = {"供应", "求购", "拉货", "发货"};

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private StringAdapter historyAdapter;

    @Override
    public int setView() {
        return R.layout.activity_search_history;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // Storage is read once here; later changes reach the adapter through saveHistory's
        // setList.
        historyAdapter = new StringAdapter(R.layout.item_pop, getHistory());
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Searching a history entry again also moves it to the top of the list, through
            // saveHistory.
            String key = historyAdapter.getData().get(position);
            etSearch.setText(key);
            etSearch.setSelection(key.length());
            search(key);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString());
                return true;
            }
            return false;
        });
        // The tabs are linked before the pager has an adapter, so they show only after the first
        // search sets one.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearch.getText().toString());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the results but keeps the old pager adapter; the next search replaces it.
        if (llResult.getVisibility() == View.VISIBLE) {
            llResult.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private void search(String input) {
        // Newlines are replaced because "\n" separates stored entries; without this, "rice\nwheat"
        // would come back as two entries instead of "rice wheat".
        String key = input.replace('\n', ' ').trim();
        // Empty or whitespace-only input only shows a toast: history and results stay unchanged.
        if (key.length() == 0) {
            ToastUtil.getInstance().showShortToast("请输入关键字");
            return;
        }
        hideboard(this, etSearch);
        saveHistory(key);

        // Fresh fragments on every search, each given the keyword; their order matches TITLES.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SellFragment.newInstance(false, key));
        fragments.add(BuyFragment.newInstance(false, key));
        fragments.add(GetFragment.newInstance(false, key));
        fragments.add(PushFragment.newInstance(false, key));
        // Each search installs a new adapter, replacing the previous results. This behaviour flag
        // keeps only the visible page in the resumed state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // A limit equal to the page count (4) keeps all four result pages alive while swiping.
        viewPager.setOffscreenPageLimit(TITLES.length);

        llHistory.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a new, modifiable list on every call (Arrays.asList is copied into an ArrayList),
     * and an empty list when nothing is stored.
     */
    private List<String> getHistory() {
        List<String> list = new ArrayList<>();
        String saved = SpUtils.decodeString(KEY_HISTORY);
        if (!TextUtils.isEmpty(saved)) {
            list.addAll(Arrays.asList(saved.split("\n")));
        }
        return list;
    }

    /**
     * Removes the first equal entry, then inserts the key at the front. Example: [a, b, c] with
     * key b gives [b, a, c]; a new key on a full list of 20 drops the last entry.
     */
    private void saveHistory(String key) {
        List<String> list = getHistory();
        list.remove(key);
        list.add(0, key);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        // Saved before the adapter update, so storage and the visible list hold the same order.
        SpUtils.encode(KEY_HISTORY, TextUtils.join("\n", list));
        historyAdapter.setList(list);
    }
}
