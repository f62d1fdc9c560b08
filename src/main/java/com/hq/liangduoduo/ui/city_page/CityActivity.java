/*
 * Walks the user down a region tree up to three levels deep, skipping entries named "全部", then
 * posts the chosen names on EventBus and closes. Two stacks drive it: levels holds every list
 * shown so far, and chosen holds one name per level the user has left, so chosen.size() is always
 * levels.size() - 1 while a list is on screen. choose pushes a pick and either shows the children
 * or finishes; back pops one level and redraws the previous list.
 */
package com.hq.liangduoduo.ui.city_page;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.ChoiceCityBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.SellFragmentModel;
import com.hq.liangduoduo.ui.home_page.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends BaseActivity {

    /**
     * The array length, 3, is the maximum depth, and each hint is indexed by how many names have
     * been chosen so far.
     */
    private static final String[] HINTS = {"请选择省份", "请选择城市", "请选择区县"};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.rv)
    RecyclerView rv;

    private CommonAdapter adapter;
    /**
     * Stack of the region lists shown; the last entry is the one currently in the adapter.
     */
    private final List<List<ChoiceCityBean.DataBean>> levels = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();

    @Override
    public int setView() {
        return R.layout.activity_city;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("选择地区");
        tvChoice.setText(HINTS[0]);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter(R.layout.item_pop);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> choose(i));

        new ViewModelProvider(this).get(SellFragmentModel.class).getCity("region")
                .observe(this, bean -> showLevel(regions(bean.getData())));
    }

    private void choose(int position) {
        // The position indexes the top list, which is what the adapter is showing.
        ChoiceCityBean.DataBean region = levels.get(levels.size() - 1).get(position);
        chosen.add(region.getRegion_name());
        List<ChoiceCityBean.DataBean> sons = regions(region.getSon());
        // Picking finishes at the third level or at any region without children, even if it has no
        // "全部"-free children only.
        if (chosen.size() == HINTS.length || sons.isEmpty()) {
            // Missing levels are padded with empty strings, so one pick with no children posts
            // (name, "", "").
            while (chosen.size() < HINTS.length) {
                chosen.add("");
            }
            EventBus.getDefault().post(new EventBusMsg.Area_name(chosen.get(0), chosen.get(1), chosen.get(2)));
            finish();
        } else {
            showLevel(sons);
        }
    }

    /**
     * Pushes the list before showing it, so every call adds one level.
     */
    private void showLevel(List<ChoiceCityBean.DataBean> list) {
        levels.add(list);
        List<String> names = new ArrayList<>();
        for (ChoiceCityBean.DataBean region : list) {
            names.add(region.getRegion_name());
        }
        adapter.setList(names);
        rv.scrollToPosition(0);
        // The chosen names are joined by spaces, then two spaces and the next hint; with two names
        // chosen this shows "A B" followed by HINTS[2].
        tvChoice.setText(chosen.isEmpty() ? HINTS[0]
                : TextUtils.join(" ", chosen) + "  " + HINTS[chosen.size()]);
    }

    /**
     * Builds a new list without the "全部" entries; a null input gives an empty list, which choose
     * treats as having no children.
     */
    private List<ChoiceCityBean.DataBean> regions(List<ChoiceCityBean.DataBean> list) {
        List<ChoiceCityBean.DataBean> regions = new ArrayList<>();
        if (list != null) {
            for (ChoiceCityBean.DataBean region : list) {
                if (!"全部".equals(region.getRegion_name())) {
                    regions.add(region);
                }
            }
        }
        return regions;
    }

    @Override
    public void onBackPressed() {
        // The top level is dropped along with its matching chosen name, then the level below is
        // popped and shown again, because showLevel pushes it back.
        if (levels.size() > 1) {
            levels.remove(levels.size() - 1);
            chosen.remove(chosen.size() - 1);
            showLevel(levels.remove(levels.size() - 1));
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
