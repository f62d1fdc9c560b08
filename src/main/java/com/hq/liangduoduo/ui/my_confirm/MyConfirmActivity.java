/*
 * Collects company details for verification: a company name, an address built from events, and
 * three image groups of exactly one, two and two pictures. Each group is a RecyclerView backed by
 * GridImageAdapter2 over a list this activity owns. Its add tile records the active group in
 * choice and opens the PictureSelector gallery, and onActivityResult appends the picks to that
 * group's list. On confirm the fields are checked and the three groups are uploaded in parallel,
 * and the returned URLs fill updateBean. Only after every upload completes is the profile
 * submitted through MyConfirmViewModel, and success moves on to MyConfirmActivity2.
 */
package com.hq.liangduoduo.ui.my_confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.UpdateBean;
import com.hq.liangduoduo.models.UpdateImageBean;
import com.hq.liangduoduo.models.UpdateImageBean2;
import com.hq.liangduoduo.models.UpdateImageBean3;
import com.hq.liangduoduo.ui.WebActivity.WebActivity;
import com.hq.liangduoduo.utils.FullyGridLayoutManager;
import com.hq.liangduoduo.utils.GlideEngine;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Param;

public class MyConfirmActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fwtk)
    TextView tvFwtk;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.rv_image2)
    RecyclerView rvImage2;
    @BindView(R.id.rv_image3)
    RecyclerView rvImage3;


    /**
     * Filled by EventBus events, not by the form: the first three come from Area_name and
     * addressInfo from DetailedDddress. Each stays null until its event arrives, and the confirm
     * check relies on that.
     */
    String provinceName;
    String cityName;
    String areaName;
    String addressInfo;

    String type = "";
    boolean type1;
    boolean type2;
    boolean type3;

    MyConfirmViewModel mViewModel;
    /**
     * Collects the form fields on confirm and the image URLs as uploads return, and is submitted
     * as one object in updateData.
     */
    UpdateBean updateBean = new UpdateBean();

    @Override
    public int setView() {
        return R.layout.activity_my_confirm;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("填写资料");
        initImageRv();
        initImageRv2();
        initImageRv3();

        // The view model is created directly by the factory, not through a ViewModelProvider bound
        // to this activity, so it is not kept across configuration changes.
        mViewModel = new ViewModelProvider.AndroidViewModelFactory(App.getInstance())
                .create(MyConfirmViewModel.class);
    }

    /**
     * Because this activity stays registered until onDestroy, it receives Area_name while
     * AddressActivity is open on top; it stores the region parts without touching the field yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Area_name msg) {
        provinceName = msg.getProvince();
        cityName = msg.getCity();
        areaName = msg.getArea();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.DetailedDddress msg) {
        addressInfo = msg.getAddress();
        // Example: region parts A, B, C and detail D show as ABCD; a part whose event never
        // arrived shows as the text null.
        etAddress.setText(provinceName + cityName + areaName + addressInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps events arriving while
        // AddressActivity covers this screen.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.et_address, R.id.tv_yes, R.id.tv_fwtk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fwtk:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", " https://app.example/h5/FuwuRule")
                        .putExtra("name", "服务条款"));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_address:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.tv_yes:
                // The checks run in order and stop at the first failure: the agreement checkbox,
                // the region and detail from events, then a non-blank name.
                if (!checkbox.isChecked()) {
                    ToastUtil.getInstance().showShortToast("请认真阅读并同意服务条款");
                    return;
                }
                if (provinceName == null || cityName == null || areaName == null
                        || addressInfo == null) {
                    ToastUtil.getInstance().showShortToast("请输入全部信息");
                    return;
                }
                if (etName.getText() == null || etName.getText().toString().trim().length() <= 0) {
                    ToastUtil.getInstance().showShortToast("请输入全部信息");
                    return;
                }

                // The groups must hold exactly 1, 2 and 2 images, matching each adapter's
                // selectMax. The loading dialog shown next is dismissed by updateData on success
                // or by the upload error handler.
                if (selectList1.size() == 1 && selectList2.size() == 2 && selectList3.size() == 2) {
                    showLoadingProgress();
                    updateBean.setUid(SpUtils.decodeString("uid"));
                    updateBean.setCompany_name(etName.getText().toString().trim());
                    updateBean.setProvince_name(provinceName);
                    updateBean.setCity_name(cityName);
                    updateBean.setArea_name(areaName);
                    updateBean.setAddress_info(addressInfo);
                    updateImageData();
                } else {
                    ToastUtil.getInstance().showShortToast("请输入全部信息");
                }
                break;
        }
    }

    private void updateData() {
        // Any value delivered by the returned LiveData leads to the success path: user_type
        // becomes 1, a finish_login event is posted, and the next screen opens.
        mViewModel.upDate(updateBean).observe(this, bean -> {
            SpUtils.encode("user_type", 1);
            EventBus.getDefault().post(new EventBusMsg.finish_login());

            dismissLoadingProgress();

            // MyConfirmActivity2 replaces this screen, so back does not return to the form.
            startActivity(new Intent(this, MyConfirmActivity2.class));
            finish();
        });
    }

    private List<LocalMedia> selectList1 = new ArrayList<>();
    private GridImageAdapter2 imageAdapter1;
    /**
     * Set by each add tile just before the gallery opens, so onActivityResult knows which group
     * the picks belong to; all three groups share one request code.
     */
    int choice;//当前选图的图片组 1 2 3

    private void initImageRv() {
        // Four columns per row, which fits a group's images plus the add tile on one row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, RecyclerView.VERTICAL, false);
        rvImage.setLayoutManager(manager);
        imageAdapter1 = new GridImageAdapter2(this,
                () -> {
                    choice = 1;
                    // 进入相册
                    PictureSelector.create(MyConfirmActivity.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .isCompress(true)// 是否压缩
                            .compressQuality(60)// 图片压缩后输出质量 0~ 100
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .minSelectNum(0)// 最小选择数量 int
                            .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                });
        // The adapter keeps this same list, so deletions in the grid shrink selectList1 directly.
        imageAdapter1.setList(selectList1);//集合装进去
        // With a maximum of 1 the add tile disappears once an image is picked, and the gallery
        // limit of 1 keeps a pick from going over it.
        imageAdapter1.setSelectMax(1);
        rvImage.setAdapter(imageAdapter1);
    }

    private List<LocalMedia> selectList2 = new ArrayList<>();
    private GridImageAdapter2 imageAdapter2;

    private void initImageRv2() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, RecyclerView.VERTICAL, false);
        rvImage2.setLayoutManager(manager);
        imageAdapter2 = new GridImageAdapter2(this,
                () -> {
                    choice = 2;
                    // 进入相册
                    PictureSelector.create(MyConfirmActivity.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .isCompress(true)// 是否压缩
                            .compressQuality(60)// 图片压缩后输出质量 0~ 100
                            .maxSelectNum(2 - imageAdapter2.getItemCount() + 1)// 最大图片选择数量 int
                            .minSelectNum(0)// 最小选择数量 int
                            .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                });
        imageAdapter2.setList(selectList2);
        imageAdapter2.setSelectMax(2);
        rvImage2.setAdapter(imageAdapter2);

    }

    private List<LocalMedia> selectList3 = new ArrayList<>();
    private GridImageAdapter2 imageAdapter3;

    private void initImageRv3() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, RecyclerView.VERTICAL, false);
        rvImage3.setLayoutManager(manager);
        imageAdapter3 = new GridImageAdapter2(this,
                () -> {
                    choice = 3;
                    // 进入相册
                    PictureSelector.create(MyConfirmActivity.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .isCompress(true)// 是否压缩
                            .compressQuality(60)// 图片压缩后输出质量 0~ 100
                            .maxSelectNum(2 - imageAdapter3.getItemCount() + 1)// 最大图片选择数量 int
                            .minSelectNum(0)// 最小选择数量 int
                            .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                });
        imageAdapter3.setList(selectList3);
        imageAdapter3.setSelectMax(2);
        rvImage3.setAdapter(imageAdapter3);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; otherwise the result goes to the
        // group recorded in choice, and with choice still 0 it is dropped.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectedData = PictureSelector.obtainMultipleResult(data);
            switch (choice) {
                case 1:
                    selectList1.addAll(selectedData);
                    // setList passes the same list again; notifyDataSetChanged is what redraws the
                    // grid, including hiding the add tile when the group is full.
                    imageAdapter1.setList(selectList1);
                    imageAdapter1.notifyDataSetChanged();
                    break;
                case 2:
                    selectList2.addAll(selectedData);
                    imageAdapter2.setList(selectList2);
                    imageAdapter2.notifyDataSetChanged();
                    break;
                case 3:
                    selectList3.addAll(selectedData);
                    imageAdapter3.setList(selectList3);
                    imageAdapter3.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void updateImageData() {
        // Each group becomes its own multipart POST to the same upload endpoint.
        FormParam param1 = Param.postForm(Url.updateImages);
        param1.setMultiForm();
        for (int i = 0; i < selectList1.size(); i++) {
            // Sends each item's compressed path, which matches the isCompress(true) setting of the
            // gallery; files are keyed file[0], file[1] in list order.
            param1.addFile("file[" + i + "]", selectList1.get(i).getCompressPath());
        }
        // Each group is decoded as its own bean class so the merged stream can tell the responses
        // apart.
        Observable<UpdateImageBean> dataObservable = RxHttp.with(param1).asClass(UpdateImageBean.class);

        FormParam param2 = Param.postForm(Url.updateImages);
        param2.setMultiForm();
        for (int i = 0; i < selectList2.size(); i++) {
            param2.addFile("file[" + i + "]", selectList2.get(i).getCompressPath());
        }
        Observable<UpdateImageBean2> dataObservable2 = RxHttp.with(param2).asClass(UpdateImageBean2.class);


        FormParam param3 = Param.postForm(Url.updateImages);
        param3.setMultiForm();
        for (int i = 0; i < selectList3.size(); i++) {
            param3.addFile("file[" + i + "]", selectList3.get(i).getCompressPath());
        }
        Observable<UpdateImageBean3> dataObservable3 = RxHttp.with(param3).asClass(UpdateImageBean3.class);


        //合并了三个并行请求
        Observable.merge(dataObservable, dataObservable2, dataObservable3)
                .as(RxLife.asOnMain(this))  //界面销毁后自动切断网络请求
                .subscribe(result -> {
                    // Merge emits responses in whatever order the uploads finish, so the bean
                    // class, not the arrival order, decides which URL field is set.
                    if (result instanceof UpdateImageBean) {
                        updateBean.setBusiness_license_img(((UpdateImageBean) result).getData().getUrl());
                    } else if (result instanceof UpdateImageBean2) {
                        updateBean.setId_card_img(((UpdateImageBean2) result).getData().getUrl());
                    } else if (result instanceof UpdateImageBean3) {
                        updateBean.setRemark_img(((UpdateImageBean3) result).getData().getUrl());
                    }
                }, throwable -> {
                    // Any failed upload ends the merged stream and skips updateData; the form
                    // keeps its values, so the user can confirm again.
                    dismissLoadingProgress();
                    ToastUtil.getInstance().showShortToast("图片上传失败，请稍后再试");
                }, () -> {//完成时回调

                    // Runs only after all three uploads complete without error, so updateBean
                    // carries every URL before it is submitted.
                    updateData();
                });
    }
}
