/*
 * Shows one posted item with a type code from "1" to "4", loaded by id through ArticleViewModel,
 * plus a list of related items of the same type. Once the item arrives, init fills the text views
 * of every card and then reveals only the card for the type. It also picks a recommendation
 * adapter whose list comes from a cache in App, or from a first-page fetch that fills that cache.
 * Click handlers for favouriting, sharing, reporting, navigation and dialing read the stored item,
 * its id and type, and a share thumbnail. That thumbnail is built on a background thread from the
 * first image.
 */
package com.hq.liangduoduo.ui.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.ArticleBean;
import com.hq.liangduoduo.models.BuyBean;
import com.hq.liangduoduo.models.GetBean;
import com.hq.liangduoduo.models.PullBean;
import com.hq.liangduoduo.models.SellBean;
import com.hq.liangduoduo.models.WxMiniInfo;
import com.hq.liangduoduo.ui.article.adapter.ImageAdapter;
import com.hq.liangduoduo.ui.article.viewmodel.ArticleViewModel;
import com.hq.liangduoduo.ui.home_detail_page.adapter.BuyAdapter;
import com.hq.liangduoduo.ui.home_detail_page.adapter.GetAdapter;
import com.hq.liangduoduo.ui.home_detail_page.adapter.PullAdapter;
import com.hq.liangduoduo.ui.home_detail_page.adapter.SellAdapter;
import com.hq.liangduoduo.utils.BitmapUtils;
import com.hq.liangduoduo.utils.GlideEngine;
import com.hq.liangduoduo.utils.PhoneUtils;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.hq.liangduoduo.wxapi.WXProxy;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_article_price)
    TextView tvArticlePrice;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.ivUserImg)
    ImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_get_title)
    TextView tvGetTitle;
    @BindView(R.id.tv_get_attribute)
    TextView tvGetAttribute;
    @BindView(R.id.tv_get_time)
    TextView tvGetTime;
    @BindView(R.id.tv_pull_title)
    TextView tvPullTitle;
    @BindView(R.id.tv_pull_start_location)
    TextView tvPullStartLocation;
    @BindView(R.id.tv_pull_end_location)
    TextView tvPullEndLocation;
    @BindView(R.id.tv_pull_type)
    TextView tvPullType;
    @BindView(R.id.tv_pull_num)
    TextView tvPullNum;
    @BindView(R.id.pull_card)
    CardView pullCard;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.get_cardView)
    CardView getCardView;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.sell_card)
    CardView sellCard;

    private ArticleViewModel viewModel;

    private GetAdapter get_adapter;
    private SellAdapter sell_adapter;
    private BuyAdapter buy_adapter;
    private PullAdapter pull_adapter;

    /**
     * Compressed thumbnail of the first image, written by a background thread once Glide delivers
     * the bitmap; it stays null until then, or forever if there are no images, and sharing does
     * nothing while it is null.
     */
    private byte[] sharePicThumb;
    /**
     * Both come from the launching Intent; the type code selects the card, the recommendation list
     * and the navigation mode, and both are passed on when favouriting, sharing and reporting.
     */
    private String article_id, article_type;
    /**
     * Holds the loaded item; it is null until the first response arrives, which is why the
     * navigation and phone handlers check it before use.
     */
    private ArticleBean.DataBean dataBean;

    @Override
    public int setView() {
        return R.layout.activity_article;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initBasic(Bundle savedInstanceState) {
        // The extras "id" and "type" are required; recommendation clicks below launch this same
        // activity with both set.
        article_id = getIntent().getStringExtra("id");
        article_type = getIntent().getStringExtra("type");
        if (article_id == null || article_type == null) {
            ToastUtil.getInstance().showShortToast("无法找到id为" + article_id + "类型为" + article_type + "的文章");
            finish();
        }
        viewModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        // Each value the LiveData emits replaces dataBean and reruns init, so the views always
        // reflect the latest response.
        viewModel.getArticle(article_id, article_type).observe(this, bean -> {
            dataBean = bean.getData();
            init(bean.getData());
        });
    }

    @SuppressLint("SetTextI18n")
    private void init(ArticleBean.DataBean data) {
        // All three card layouts are filled from the same data regardless of type; the switch
        // below decides which card becomes visible.
        tvArticleTitle.setText(data.getTitle());
        tvArticlePrice.setText(data.getPrice() + "元/斤");
        tvAttribute.setText("品种：" + data.getAttribute());
        tvLocation.setText(data.getAdd_time() + "发布，" + data.getAddress_info());
        tvDetail.setText(data.getRemark());
        rvImage.setLayoutManager(new LinearLayoutManager(this));

        tvGetTitle.setText(data.getTitle());
        tvGetAttribute.setText(data.getCar_attr());
        tvGetTime.setText("车辆位置：" + data.getAddress_info());

        tvPullTitle.setText(data.getTitle());
        tvPullStartLocation.setText("起点：" + data.getStart_address_info());
        tvPullEndLocation.setText("终点：" + data.getEnd_address_info());
        tvPullType.setText(data.getType_name());
        tvPullNum.setText("货物总量：" + data.getSupply() + "吨");

        List<String> images = new ArrayList<>();
        // Only index 0 is loaded as a bitmap for the header background and share thumbnail, while
        // every URL goes into the image list; for example, three images give one Glide bitmap load
        // and a list of three URLs.
        for (int i = 0; i < data.getImgs().size(); i++) {
            if (i == 0) {
                Glide.with(this)
                        .asBitmap()
                        .load(data.getImgs().get(0).getImg_url())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                ivBackground.setImageBitmap(resource);
                                // Compression runs off the main thread so the UI is not blocked;
                                // the result is assigned directly to the field that the share
                                // click reads.
                                new Thread(() ->
                                        sharePicThumb = BitmapUtils.compressByQuality(resource, 128, false))
                                        .start();
                            }
                        });
            }
            images.add(data.getImgs().get(i).getImg_url());
        }
        rvImage.setAdapter(new ImageAdapter(R.layout.item_image_layout, images));

        GlideEngine.createGlideEngine().loadImage(this, data.getUserinfo().getAvatar(), ivUserImg);
        tvUserName.setText(data.getUserinfo().getNick_name());

        // A value of 0 shows the empty heart and any other value shows the filled one.
        if (data.getIs_collect() == 0) {
            ivLove.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_unlove, null));
        } else {
            ivLove.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_love, null));
        }

        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        // Each case follows one pattern: show the matching card, attach the adapter, fill it from
        // the App cache or fetch the list with the fixed arguments shown and store the result in
        // the cache, then open a new ArticleActivity with the clicked item's id and the same type
        // code.
        switch (article_type) {
            case "1":
                sellCard.setVisibility(View.VISIBLE);
                sell_adapter = new SellAdapter(R.layout.item_sell_layout);
                rvRecommend.setAdapter(sell_adapter);
                // The cache in App is shared across screens, so only the first detail screen of a
                // type fetches; later screens reuse the stored list even if it is older.
                if (App.getSellBeans().size() == 0) {
                    viewModel.getSellList("", "1", "0", "0", null, null, true, null).observe(this, sellBean -> {
                        App.setSellBeans(sellBean.getData());
                        sell_adapter.setList(sellBean.getData());
                    });
                } else {
                    sell_adapter.setList(App.getSellBeans());
                }
                sell_adapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(this, ArticleActivity.class);
                    // The adapter's items are cast to this type's bean, which matches because this
                    // adapter was filled only with the sell list.
                    SellBean.DataBean sellBean = (SellBean.DataBean) adapter.getData().get(position);
                    intent.putExtra("id", sellBean.getId());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                });
                break;
            case "2":
                sellCard.setVisibility(View.VISIBLE);
                buy_adapter = new BuyAdapter(R.layout.item_sell_layout);
                rvRecommend.setAdapter(buy_adapter);
                if (App.getBuyBeans().size() == 0) {
                    viewModel.getBuyList("", "1", "0", "0", null, null, true, null).observe(this, buyBean -> {
                        App.setBuyBeans(buyBean.getData());
                        buy_adapter.setList(buyBean.getData());
                    });
                } else {
                    buy_adapter.setList(App.getBuyBeans());
                }
                buy_adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Intent intent = new Intent(ArticleActivity.this, ArticleActivity.class);
                        BuyBean.DataBean buyBean = (BuyBean.DataBean) adapter.getData().get(position);
                        intent.putExtra("id", buyBean.getId());
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                });
                break;
            case "3":
                pullCard.setVisibility(View.VISIBLE);
                pull_adapter = new PullAdapter(R.layout.item_pull_layout);
                rvRecommend.setAdapter(pull_adapter);
                if (App.getPushBeans().size() == 0) {
                    viewModel.getPushList("", "1", "0", null, null, null, null, true, null).observe(this, pushBean -> {
                        App.setPushBeans(pushBean.getData());
                        pull_adapter.setList(pushBean.getData());
                    });
                } else {
                    pull_adapter.setList(App.getPushBeans());
                }
                pull_adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Intent intent = new Intent(ArticleActivity.this, ArticleActivity.class);
                        PullBean.DataBean pullBean = (PullBean.DataBean) adapter.getData().get(position);
                        intent.putExtra("id", pullBean.getId());
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    }
                });
                break;
            // Type "4" shows the vehicle card and hides the navigation bar.
            case "4":
                getCardView.setVisibility(View.VISIBLE);
                llNavigation.setVisibility(View.GONE);
                get_adapter = new GetAdapter(R.layout.item_get_layout);
                rvRecommend.setAdapter(get_adapter);
                if (App.getGetBeans().size() == 0) {
                    viewModel.getGetList("1", "0", "0", null, null, true, null).observe(this, getBean -> {
                        App.setGetBeans(getBean.getData());
                        get_adapter.setList(getBean.getData());
                    });
                } else {
                    get_adapter.setList(App.getGetBeans());
                }
                get_adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Intent intent = new Intent(ArticleActivity.this, ArticleActivity.class);
                        GetBean.DataBean getBean = (GetBean.DataBean) adapter.getData().get(position);
                        intent.putExtra("id", getBean.getId());
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.iv_love, R.id.iv_share, R.id.iv_report, R.id.tv_call_phone, R.id.ll_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.iv_love:
                // The server toggles the favourite state; the icon is chosen by comparing the
                // reply message with a fixed success text, so any other message shows the empty
                // heart.
                viewModel.collection_article(article_id, article_type).observe(this, bean -> {
                    if (bean.getMsg().equals("收藏成功")) {
                        ivLove.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_love, null));
                    } else {
                        ivLove.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_unlove, null));
                    }
                });
                break;
            case R.id.iv_share:
                // Sharing needs the thumbnail; before it is ready a tap does nothing and shows no
                // message.
                if (sharePicThumb != null) {
                    WXProxy wxProxy = new WXProxy();
                    // shareMiniProgramObject returns false when sharing cannot start, and the
                    // toast then asks the user to install WeChat.
                    if (!wxProxy.shareMiniProgramObject(new WxMiniInfo(article_id, article_type,
                            tvArticleTitle.getText().toString(), sharePicThumb))) {
                        ToastUtil.getInstance().showShortToast("请先安装微信");
                    }
                }
                break;
            case R.id.iv_report:
                // The report screen receives the id and type under the keys article_id and
                // article_type.
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("article_id", article_id);
                intent.putExtra("article_type", article_type);
                startActivity(intent);
                break;
            case R.id.ll_navigation:
                // Before the item loads, a tap does nothing, because the route needs the
                // coordinates stored in dataBean.
                if (dataBean == null) break;
                switch (article_type) {
                    case "1":
                    case "2":
                    case "4":
                        // Types 1, 2 and 4 route from the saved home position to the item's
                        // location; an empty saved latitude shows a toast asking for manual
                        // positioning, and this break leaves only the inner switch.
                        if (SpUtils.decodeString("home_lat").isEmpty()) {
                            ToastUtil.getInstance().showShortToast("无法获取定位，请手动定位");
                            break;
                        }
                        // Coordinates are stored as strings, both in SpUtils and in the item, and
                        // are parsed to doubles here; the item's address is the only label passed,
                        // with an empty start name.
                        BaiduUtil.openDrivingRoute(this, Double.parseDouble(SpUtils.decodeString("home_lat")),
                                Double.parseDouble(SpUtils.decodeString("home_lng")),
                                Double.parseDouble(dataBean.getLat()), Double.parseDouble(dataBean.getLng()),
                                "", dataBean.getAddress_info());
                        break;
                    case "3":
                        // Type 3 is a transport posting with its own start and end points, so its
                        // route does not use the saved home position.
                        BaiduUtil.openDrivingRoute(this, Double.parseDouble(dataBean.getStart_lat()),
                                Double.parseDouble(dataBean.getStart_lng()),
                                Double.parseDouble(dataBean.getEnd_lat()),
                                Double.parseDouble(dataBean.getEnd_lng()),
                                dataBean.getStart_address_info(), dataBean.getEnd_address_info());
                        break;
                }
                break;
            case R.id.tv_call_phone:
                // The dial screen opens only when the phone number is present and passes
                // PhoneUtils.isMobileNO; ACTION_DIAL pre-fills the number without placing the
                // call.
                if (dataBean != null && dataBean.getPhone() != null && PhoneUtils.isMobileNO(dataBean.getPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhone())));
                } else {
                    ToastUtil.getInstance().showShortToastBottom("暂时无法获取对方电话号码");
                }
                break;
        }
    }

    /*
     * bitmap转为JPEG字节数组
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality setting, and the whole encoded image is returned
        // with no size limit.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
}
