/*
 * Integer codes passed between the game and the SDK layer: result codes, login platforms, action
 * codes naming which operation a result belongs to, and a permission request code.
 */
package com.privolin.game.utils;

public class SDKStatusCode {

    /**
     * The groups overlap in value: SUCCESS equals Init, and Cancel, WECHAT and Login are all 1, so
     * a code only has meaning together with the group it is read in.
     */
    public static final int PERMISSION_GRANTED = 1001;
    public static final int FAIL = -1;
    public static final int SUCCESS = 0;
    public static final int Cancel = 1;
    public static final int WECHAT = 1;
    public static final int QQ = 2;


    /**
     * Action codes are not in order and skip values: 5 and 6 are unused, BindPhone is 7 and
     * LocalShare is 8.
     */
    public static final int Init    = 0;
    public static final int Login  = 1;
    public static final int Logout = 2;
    public static final int Pay    = 3;
    public static final int currency    = 4; //充值话费的情况
    public static final int LocalShare = 8;
    public static final int BindPhone  = 7;
    public static final int RealName = 9;
    public static final int BackToGame = 10;
    public static final int SharePhoto = 11;
    public static final int ShowAd = 12;
    public static final int CompleteAd = 13;
    public static final int ShowAdFail = 14;
    public static final int CloseAd = 15;
    public static final int SkippedVideo = 16;
    public static final int JoinQQGroupFail = 17;
    public static final int PayFail = 18;
    public static final int InitFail = 19;
    public static final int LoginFail = 20;
    public static final int isAccountBound = 21; //账户绑定状态
    public static final int BindSuccess = 22;
    public static final int isSupportShare = 23;
    public static final int isSupportAccountCenter = 24; //账户中心
    public static final int fbRequestGame = 25;
    public static final int isSupportForum = 26; //论坛
    public static final int fbFriendList = 27;
    public static final int cancelPay = 28;
    public static final int sdkInfo = 29;
    public static final int isSupportAd = 30;
    public static final int GetVmpSign = 31;
    public static final int ShowExit = 32;
    public static final int isSupportLogout = 33;
    public static final int isPhoneBound = 34;
    public static final int isSupportShowAgreement = 35;
    
    /**
     * 36 and 37 continue the action codes, one named for each platform.
     */
    public static final int iosSavePhoto = 36;  
    public static final int androidRequestExternal = 37;

    /**
     * 分享权限的RequestCode
     */
    public static final int SHARE_REQUEST_CODE = 10001;
}
