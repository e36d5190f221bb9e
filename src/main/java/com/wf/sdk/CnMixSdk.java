/*
 * Gives the game one entry point to the SDK: getInstance lazily builds a single CnMixSdk and,
 * alongside it, a java.lang.reflect dynamic proxy that wraps the CnSdkImpl singleton with SdkProxy
 * as its handler. Almost every other method hands its arguments to that proxy, so each call passes
 * through SdkProxy before reaching CnSdkImpl, and many also log their arguments through LogUtil
 * first. getPurchaseSdkInfo and isCpDebug are the exceptions, calling AppPay and CnSdkImpl
 * directly. Lifecycle methods forward the Activity and Application callbacks of the same names,
 * and getInstance must have run before any of them, because only it assigns the proxy.
 */
package com.wf.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.IAdvertisementCallback;
import com.wf.sdk.callback.IBindPhoneCallBack;
import com.wf.sdk.callback.ICompleteOrderCallBack;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.callback.IGameCenterCallBack;
import com.wf.sdk.callback.ILoginCallBack;
import com.wf.sdk.callback.IPayCallBack;
import com.wf.sdk.callback.ISdkBaseCallBack;
import com.wf.sdk.callback.NetDetectCallback;
import com.wf.sdk.callback.ServiceUnreadCountChangeListener;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.ICnSdk;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.model.WebActivitiesInfo;
import com.wf.sdk.plug.AppPay;
import com.wf.sdk.plug.AppShare;
import com.wf.sdk.proxy.SdkProxy;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class CnMixSdk {

    /**
     * The singleton; null until the first getInstance call creates it.
     */
    private static CnMixSdk mixSDK;

    /**
     * Log tag for LogUtil.iT, the simple class name.
     */
    private static String TAG = CnMixSdk.class.getSimpleName();

    /**
     * Static proxy shared by all calls; it is assigned only in getInstance, so an instance made
     * with the implicit public constructor before that finds it null and each forwarding method
     * throws NullPointerException.
     */
    private static ICnSdk implInstance;

    /**
     * The null check runs without any lock, and the proxy is built in the same branch as the
     * instance, so later calls reuse both.
     */
    public static CnMixSdk getInstance() {
        if (mixSDK == null) {
            mixSDK = new CnMixSdk();
            CnSdkImpl sdkImpl = CnSdkImpl.getInstance();
            SdkProxy sdkProxy = new SdkProxy(sdkImpl);
            // The proxy implements only the interfaces CnSdkImpl declares itself, since
            // getInterfaces omits inherited ones, and uses its class loader; the cast to ICnSdk
            // holds only when one of those interfaces is or extends ICnSdk, and every call then
            // goes to SdkProxy.invoke.
            implInstance = (ICnSdk) Proxy.newProxyInstance(sdkImpl.getClass().getClassLoader(),
                    sdkImpl.getClass().getInterfaces(), sdkProxy);

        }
        return mixSDK;
    }

    public void init(Activity activity, ISdkBaseCallBack listener) {
        LogUtil.iT(TAG, "init activity:" + activity + ",listener:" + listener);
        // init reaches the implementation as prepareInit, so tracing initialization means
        // following prepareInit, not a method named init.
        implInstance.prepareInit(activity, listener);
    }

    public void logout() {
        LogUtil.iT(TAG, "logout:");
        implInstance.logout();
    }

    public void login(ILoginCallBack loginCallback) {
        LogUtil.iT(TAG, "login loginCallBack:" + loginCallback);
        implInstance.login(loginCallback);
    }

    public void pay(PayInfo purchaseInfo, IPayCallBack payCallback) {
        LogUtil.iT(TAG, "pay purchaseInfo:" + purchaseInfo + ",payCallBack:" + payCallback);
        // pay forwards as purchase; payClientOrder below forwards as purchaseClientOrder with the
        // same arguments.
        implInstance.purchase(purchaseInfo, payCallback);
    }

    public void payClientOrder(PayInfo purchaseInfo, IPayCallBack payCallback) {
        LogUtil.iT(TAG, "payClientOrder  purchaseInfo:" + purchaseInfo + ",payCallBack:" + payCallback);
        implInstance.purchaseClientOrder(purchaseInfo, payCallback);
    }

    public void showAgreement(Activity context, String url) {
        // Unlike the methods around it, showAgreement and onCreate forward without logging.
        implInstance.showAgreement(context, url);
    }

    public void exit(IExitAppCallBack exitListener) {
        LogUtil.iT(TAG, "exit listener:" + exitListener);
        implInstance.exit(exitListener);
    }

    public void release() {
        LogUtil.iT(TAG, "release:");
        implInstance.release();
    }

    public void onCreate() {
        implInstance.onCreate();
    }

    public void onPause() {
        LogUtil.iT(TAG, "onPause:");
        implInstance.onPause();
    }

    public void onStop() {
        LogUtil.iT(TAG, "onStop:");
        implInstance.onStop();
    }

    public void onResume() {
        LogUtil.iT(TAG, "onResume:");
        implInstance.onResume();
    }

    public void onStart() {
        LogUtil.iT(TAG, "onStart:");
        implInstance.onStart();
    }

    public void onRestart() {
        LogUtil.iT(TAG, "onRestart:");
        implInstance.onRestart();
    }

    public void onDestroy() {
        LogUtil.iT(TAG, "onDestroy:");
        implInstance.onDestroy();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.iT(TAG, "onConfigurationChanged newConfig:" + newConfig);
        implInstance.onConfigurationChanged(newConfig);
    }

    public void onNewIntent(Intent intent) {
        LogUtil.iT(TAG, "onNewIntent intent:" + intent);
        implInstance.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.iT(TAG, "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
        implInstance.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Arrays.toString renders a null array as "null", so logging does not fail when
        // permissions or grantResults is null.
        LogUtil.iT(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ",permissions：" + Arrays.toString(permissions) + ",grantResults:" + Arrays.toString(grantResults));
        implInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onBackPressed() {
        LogUtil.iT(TAG, "onBackPressed:");
        implInstance.onBackPressed();
    }

    public int getSdkAppId() {
        // The implementation is called twice, once for the log line and once for the result, and
        // each call passes through SdkProxy; getSubSdkAppId and getCurrChannel below do the same.
        LogUtil.iT(TAG, "getSDKAppID:" + implInstance.getSdkAppId());
        return implInstance.getSdkAppId();
    }

    public int getSubSdkAppId() {
        LogUtil.iT(TAG, "getSubSDKAppId:" + implInstance.getSubSdkAppId());
        return implInstance.getSubSdkAppId();
    }

    public int getCurrChannel() {
        LogUtil.iT(TAG, "getCurrChannel:" + implInstance.getCurrChannel());
        return implInstance.getCurrChannel();
    }


    public void showAccountCenter(Activity activity) {
        LogUtil.iT(TAG, "showAccountCenter:" + activity);
        // The activity is only logged; showAccountCenter on the implementation takes no arguments.
        implInstance.showAccountCenter();
    }

    public void share(Activity context, ShareInfo shareInfo, AppShare.ShareCallback shareCallback) {
        LogUtil.iT(TAG, "share context:" + context + ",params:" + shareInfo + ",shareCallback:" + shareCallback);
        implInstance.share(context, shareInfo, shareCallback);
    }

    public void showWebActivities(Activity context, WebActivitiesInfo webActivitiesInfo){
        LogUtil.iT(TAG, "showWebActivities");
        implInstance.showWebActivities(context, webActivitiesInfo);
    }
    public void setEvent(int type, String event, UserRoleInfo eventInfo) {
        // The log line says submitEvent and omits the event string; all three arguments still
        // reach setEvent.
        LogUtil.iT(TAG, "submitEvent event: type = " + type + ",extra:" + eventInfo);
        implInstance.setEvent(type, event, eventInfo);
    }

    /**
     * 视频广告相关
     */
    public void loadRewardVideo(){
        // The reward-video methods only log and forward; any order needed between setting the
        // callback, loading, checking isRewardVideoReady and showing is left to the
        // implementation.
        LogUtil.iT(TAG, "loadRewardVideo ");
        implInstance.loadRewardVideo();
    }
    public void showRewardVideo(){
        LogUtil.iT(TAG, "showRewardVideo  ");
        implInstance.showRewardVideo();
    }
    public boolean isRewardVideoReady(){
        LogUtil.iT(TAG, "isRewardVideoReady");
        return implInstance.isRewardVideoReady();
    }
    public void setRewardVideoCallback(IAdvertisementCallback callback){
        LogUtil.iT(TAG, "setRewardVideoCallback  ");
        implInstance.setRewardVideoCallback(callback);
    }

    /**
     * From here on the methods forward without logging, so device identifiers and tokens never
     * reach LogUtil from this class.
     */
    public String getAndroidId() {
        return implInstance.getAndroidId();
    }

    public String getImei(Context context) {
        return implInstance.getImei(context);
    }

    public String getOaid(Context context){
        return implInstance.getOaid(context);
    }

    public boolean supportLogout(){
        return implInstance.supportLogout();
    }

    public boolean supportAccountCenter() {
        return implInstance.supportAccountCenter();
    }

    public int supportForum() {
        return implInstance.supportForum();
    }

    public void junmpToForum() {
        implInstance.junmpToForum();
    }

    public int supportBindPhone(){
        return implInstance.supportBindPhone();
    }

    public void setBindPhoneCallback(IBindPhoneCallBack callback) {
        implInstance.setBindPhoneCallback(callback);
    }

    public void bindPhone(Activity activity) {
        implInstance.bindPhone(activity);
    }

    public void showWebView(Activity activity, String url) {
        implInstance.showWebView(activity, url);
    }

    public int supportAd(){
        return implInstance.supportAd();
    }

    public int supportQq(){
        return implInstance.supportQq();
    }
    public int supportGameCenter(){
        return implInstance.supportGameCenter();
    }

    public void jumpToGameCenter(Activity activity) {
        implInstance.jumpToGameCenter(activity);
    }

    public void deliverySuccess(int orderId) {
        implInstance.deliverySuccess(orderId);
    }

    public void setGameCenterCallback(IGameCenterCallBack callback){
        implInstance.setGameCenterCallback(callback);
    }

    public void setCompleteOrder(ICompleteOrderCallBack callback){
        implInstance.setCompleteOrder(callback);
    }

    /**
     * These three forward Application callbacks, passing the Application and, for
     * attachBaseContext, the base Context through unchanged.
     */
    public void onAppAttachBaseContext(Application app, Context base) {
        implInstance.onAppAttachBaseContext(app, base);
    }

    public void onAppCreate(Application app) {
        implInstance.onAppCreate(app);
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        implInstance.onAppConfigurationChanged(app, newConfig);
    }

    public int supportShare() {
        return implInstance.supportShare();
    }

    public void initH5Sdk(final Activity context, final ISdkBaseCallBack listener) {
        implInstance.initH5Sdk(context, listener);
    }

    public String vmpSign(String str) {
        return  implInstance.vmpSign(str);
    }

    public String getPurchaseSdkInfo(Context context) {
        // Goes to the AppPay singleton directly, so this call skips SdkProxy.
        return AppPay.getInstance().getPurchaseSdkInfo(context);
    }

    public boolean isCpDebug() {
        // Reads CnSdkImpl directly instead of the proxy, so SdkProxy never sees this call.
        return CnSdkImpl.getInstance().isCpDebug();
    }

    public void openService(String scene) {
        implInstance.openService(scene);
    }

    public void openServiceWithUrl(Activity context, String url) {
        implInstance.openServiceWithUrl(context, url);
    }

    /**
     * Passes the listener and the addDefaultListener flag through; whether a default listener is
     * added is decided by the implementation.
     */
    public void addUnreadCountChangelisteners(ServiceUnreadCountChangeListener listener, boolean addDefaultListener) {
        implInstance.addUnreadCountChangelisteners(listener, addDefaultListener);
    }

    public String getUserId() {
        return implInstance.getUserId();
    }

    public String getToken() {
        return implInstance.getToken();
    }

    public JSONObject deviceInfo(Context context) {
        return  implInstance.deviceInfo(context);
    }

    public void startNetDetect(List<URL> urls, NetDetectCallback callback) {
        // The URL list and callback are forwarded as given; results arrive through
        // NetDetectCallback, not a return value.
        implInstance.startNetDetect(urls, callback);
    }
}
