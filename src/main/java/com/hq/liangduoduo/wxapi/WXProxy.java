package com.hq.liangduoduo.wxapi;

import android.util.Log;

import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.models.WxMiniInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat: share an article as a mini-program card, sign in, pay. Each returns whether WeChat took the request
 * (false without WeChat); sign-in and pay answer in {@link WXEntryActivity}.
 */
public class WXProxy {
    private static final String APP_ID = "wx_app_id";
    private final IWXAPI api = getApi();

    /** A handle registered with the app's id (also for WXEntryActivity's handleIntent). */
    public static IWXAPI getApi() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true);
        try {
            wxapi.registerApp(APP_ID);
        } catch (RuntimeException e) {
            Log.e("WXProxy", "registerApp failed", e);
        }
        return wxapi;
    }

    public boolean shareMiniProgramObject(WxMiniInfo info) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = info.getWebpageUrl();
        miniProgram.userName = "gh_mini_program_id";
        miniProgram.path = info.getPath();
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = info.getTitle();
        msg.description = info.getDescription();
        msg.thumbData = info.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return send(req);
    }

    /** The answer (a code for wxLogin) arrives in WXEntryActivity. */
    public boolean login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "liangduoduo_wx_login";
        return send(req);
    }

    /** Hands the pay request the server made (rechargeOrder) to WeChat. */
    public boolean pay(String appid, String partnerid, String prepayid, String packageValue,
                       String noncestr, String timestamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        return send(req);
    }

    private boolean send(BaseReq req) {
        try {
            return api.sendReq(req);
        } catch (RuntimeException e) {
            Log.e("WXProxy", "sendReq failed", e);
            return false;
        }
    }
}
