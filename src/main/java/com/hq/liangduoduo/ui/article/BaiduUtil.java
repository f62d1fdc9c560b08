package com.hq.liangduoduo.ui.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hq.liangduoduo.utils.ToastUtil;

/**
 * 调起百度地图App的驾车路线（百度经纬度 bd09ll）
 */
public class BaiduUtil {

    public static void openDrivingRoute(Context context, double startLat, double startLng,
                                        double endLat, double endLng, String startName, String endName) {
        // Coordinates go latitude first: (30.5, 114.3) gives latlng:30.5,114.3. Empty names fall
        // back to 我的位置 and 终点, and both names are URI-encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction"
                + "?origin=latlng:" + startLat + "," + startLng + "|name:" + Uri.encode(TextUtils.isEmpty(startName) ? "我的位置" : startName)
                + "&destination=latlng:" + endLat + "," + endLng + "|name:" + Uri.encode(TextUtils.isEmpty(endName) ? "终点" : endName)
                + "&coord_type=bd09ll&mode=driving&src=andr.hq.liangduoduo"));
        // Without this check, startActivity would throw ActivityNotFoundException when nothing
        // handles the scheme.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.getInstance().showShortToast("请先安装百度地图");
            return;
        }
        context.startActivity(intent);
    }
}
