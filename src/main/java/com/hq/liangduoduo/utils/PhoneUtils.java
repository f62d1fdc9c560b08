package com.hq.liangduoduo.utils;

public final class PhoneUtils {
    /** Mainland China mobile numbers: 1, then 3-9, then 9 digits. */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.trim().matches("1[3-9]\\d{9}");
    }
}
