package com.hq.liangduoduo.ui.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hq.liangduoduo.utils.ToastUtil;

/**
 * 调起百度地图App的驾车路线（百度经纬度 bd09ll）
 */
public class BaiduUtil {

    /** 调起方标识 */
    public static final String SRC = "andr.hq.liangduoduo";

    private BaiduUtil() {
    }

    /**
     * 从起点到终点的驾车路线
     *
     * @param context   上下文
     * @param startLat  起点纬度
     * @param startLng  起点经度
     * @param endLat    终点纬度
     * @param endLng    终点经度
     * @param startName 起点名称（空 = 我的位置）
     * @param endName   终点名称
     * @return 是否成功调起百度地图
     */
    public static boolean GoGoGo(Context context, double startLat, double startLng,
                                 double endLat, double endLng, String startName, String endName) {
        Intent intent = getRouteIntent(startLat, startLng, endLat, endLng, startName, endName);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.getInstance().showShortToast("请先安装百度地图");
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * baidumap://map/direction?origin=latlng:纬度,经度|name:名称&destination=...&coord_type=bd09ll&mode=driving&src=...
     */
    public static Intent getRouteIntent(double startLat, double startLng,
                                        double endLat, double endLng, String startName, String endName) {
        String uri = "baidumap://map/direction"
                + "?origin=latlng:" + startLat + "," + startLng + "|name:" + cleanName(startName, "我的位置")
                + "&destination=latlng:" + endLat + "," + endLng + "|name:" + cleanName(endName, "终点")
                + "&coord_type=bd09ll"
                + "&mode=driving"
                + "&src=" + SRC;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    /** 名称里的 | & 会打断参数，去掉 */
    private static String cleanName(String name, String defaultName) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return defaultName;
        }
        return name.trim().replace("|", " ").replace("&", " ");
    }
}
