/*
 * initBasic sets up the ViewModel, the title, the stored phone and a 4-column image grid, then
 * calls initForm so the subclass can add its own inputs. On publish, onViewClicked checks the
 * title, lets fillForm add and check the subclass fields, then checks the phone. It then collects
 * the image paths and hands everything to PublishViewModel.publish. On success it posts refresh
 * events and closes. Map picks come back through onActivityResult as a Place, which goes to
 * onPlaceChosen with the request code. Subclasses must call initFoodType before putFoodType,
 * because that is where foodTypeAdapter is created.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.EventBusBean;
import com.hq.liangduoduo.ui.map_page.MapChoiceLocationActivity;
import com.hq.liangduoduo.ui.my_confirm.GridImageAdapter2;
import com.hq.liangduoduo.ui.sell_page.adapter.FoodTypeAdapter;
import com.hq.liangduoduo.ui.sell_page.viewmodel.PublishViewModel;
import com.hq.liangduoduo.utils.FullyGridLayoutManager;
import com.hq.liangduoduo.utils.GlideEngine;
import com.hq.liangduoduo.utils.PhoneUtils;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布页的公共部分：标题、联系电话、备注、最多6张图片、地图选点、粮食品种；子类填自己的输入项（fillForm）
 */
public abstract class BasePublishActivity extends BaseActivity {

    //MapChoiceLocationActivity 的请求码：地址（发货时为起点）、终点
    static final int REQUEST_PLACE = 101;
    static final int REQUEST_END_PLACE = 102;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    private PublishViewModel mViewModel;
    private FoodTypeAdapter foodTypeAdapter;
    /**
     * Picked images, capped at 6. imageAdapter is given this very list, and onActivityResult adds
     * to it and then notifies the adapter.
     */
    private final List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter2 imageAdapter;

    /**
     * Text shown in the tv_title header.
     */
    protected abstract String pageTitle();

    /**
     * Address the form is posted to; BuyActivity returns Url.addBuy.
     */
    protected abstract String publishUrl();

    /**
     * Called last in initBasic, after the views are bound and mViewModel exists, so a subclass can
     * call initFoodType here.
     */
    protected abstract void initForm();

    //缺项时提示并返回 false
    protected abstract boolean fillForm(Map<String, Object> form);

    /**
     * Receives the code that was given to choosePlace, such as REQUEST_PLACE or REQUEST_END_PLACE,
     * so the subclass knows which place was picked.
     */
    protected abstract void onPlaceChosen(int requestCode, Place place);

    @Override
    public void initBasic(Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(PublishViewModel.class);
        tvTitle.setText(pageTitle());
        // Prefilled with the stored phone; the user may still change it.
        etPhone.setText(SpUtils.decodeString("phone"));
        rvImage.setLayoutManager(new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        // The gallery offers only the slots left: with 2 images already picked, maxSelectNum is 6
        // - 2 = 4.
        imageAdapter = new GridImageAdapter2(this, () -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .compressQuality(60)
                .maxSelectNum(6 - selectList.size())
                .minSelectNum(0)
                .isAndroidQTransform(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST));
        imageAdapter.setList(selectList);
        imageAdapter.setSelectMax(6);
        rvImage.setAdapter(imageAdapter);
        initForm();
    }

    @OnClick({R.id.iv_back, R.id.tv_publish})
    public void onViewClicked(View view) {
        // Only iv_back and tv_publish are wired to this method, so any other id means publish.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String title = need(etTitle, "请输入标题");
        if (title == null) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the fields are sent as uid, title, the subclass
        // fields, phone, then remark.
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("uid", SpUtils.decodeString("uid"));
        form.put("title", title);
        // fillForm shows its own toast before returning false.
        if (!fillForm(form)) {
            return;
        }
        String phone = need(etPhone, "请输入联系电话");
        if (phone == null) {
            return;
        }
        // Checked only after fillForm passes, so subclass fields are validated before the phone.
        if (!PhoneUtils.isMobileNO(phone)) {
            ToastUtil.getInstance().showShortToast("请输入正确的手机号");
            return;
        }
        form.put("phone", phone);
        form.put("remark", etRemark.getText().toString().trim());
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // Uses the compressed file when compression produced a path, and the original file
            // otherwise.
            paths.add(media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath());
        }
        // The observer dismisses the dialog whatever the code, because publish delivers a bean
        // even on failure.
        showLoadingProgress();
        mViewModel.publish(publishUrl(), form, paths).observe(this, bean -> {
            dismissLoadingProgress();
            ToastUtil.getInstance().showShortToast(bean.getMsg());
            if (bean.getCode() == 200) {
                // The lists reload from page 1 and the own-article lists reload before the screen
                // closes. On failure the screen stays open with the input intact.
                EventBus.getDefault().post(new EventBusBean.RefreshHomePage(true));
                EventBus.getDefault().post(new EventBusBean.refreshSupplyList());
                finish();
            }
        });
    }

    //去掉首尾空格的内容；为空时提示 hint 并返回 null
    protected String need(TextView view, String hint) {
        String text = view.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtil.getInstance().showShortToast(hint);
            return null;
        }
        return text;
    }

    //地点放进表单：prefix + address_info / lat / lng；没选时提示 hint 并返回 false
    protected boolean putPlace(Map<String, Object> form, String prefix, Place place, String hint) {
        if (place == null) {
            ToastUtil.getInstance().showShortToast(hint);
            return false;
        }
        form.put(prefix + "address_info", place.name);
        form.put(prefix + "lat", place.lat);
        form.put(prefix + "lng", place.lng);
        return true;
    }

    /**
     * Needs initFoodType to have run, since that creates foodTypeAdapter; a null id means no type
     * is selected.
     */
    protected boolean putFoodType(Map<String, Object> form) {
        String foodId = foodTypeAdapter.getFood_id();
        if (foodId == null) {
            ToastUtil.getInstance().showShortToast("请选择产品类型");
            return false;
        }
        form.put("type", foodId);
        return true;
    }

    /**
     * The pick comes back through onActivityResult, which builds a Place and passes it to
     * onPlaceChosen with this code.
     */
    protected void choosePlace(int requestCode) {
        startActivityForResult(new Intent(this, MapChoiceLocationActivity.class), requestCode);
    }

    //粮食品种（单选），先用缓存的 App.foodTypeBeanList
    protected void initFoodType(RecyclerView rvType) {
        foodTypeAdapter = new FoodTypeAdapter(R.layout.item_food_type);
        rvType.setLayoutManager(new GridLayoutManager(this, 4));
        rvType.setAdapter(foodTypeAdapter);
        // A tap only records the position; the chosen id is read through getFood_id at publish
        // time.
        foodTypeAdapter.setOnItemClickListener((adapter, view, position) -> foodTypeAdapter.setmPosition(position));
        if (App.foodTypeBeanList.size() > 0) {
            // Passes a copy, so changes to the adapter's list leave the shared App list untouched.
            foodTypeAdapter.setList(new ArrayList<>(App.foodTypeBeanList));
        } else {
            mViewModel.getFoodType().observe(this, bean -> {
                // Cached in App, so later publish screens skip this request.
                App.foodTypeBeanList = bean.getData();
                foodTypeAdapter.setList(new ArrayList<>(bean.getData()));
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Caps the list at 6 again, whatever the picker returns.
                if (selectList.size() < 6) {
                    selectList.add(media);
                }
            }
            imageAdapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
            // Any other request code counts as a map pick. A result without a name is ignored, and
            // a missing lat or lng becomes 0.
            onPlaceChosen(requestCode, new Place(data.getStringExtra("name"), data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0)));
        }
    }

    /**
     * An immutable map pick: a name with its latitude and longitude.
     */
    static class Place {
        final String name;
        final double lat;
        final double lng;

        Place(String name, double lat, double lng) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
        }
    }
}
