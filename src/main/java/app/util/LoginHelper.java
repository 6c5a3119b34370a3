package app.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.bean.LoginNewBean;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.Arrays;

import api.ApiClient;
import app.wallpaper.core.net.callback.RequestCallback;

/**
 * One-click sign-in without the sign-in screen: the carrier's login page gives a token, the server
 * signs in with it (login type 2) and the user's info is stored. The callback hears the carrier
 * first, then how it ended: signed in, cancelled on the page (700000) or failed.
 */
public class LoginHelper implements UMTokenResultListener, RequestCallback {

    public interface LoginCallback {
        void loginSuccess();

        void cancelLogin();

        void loginError();

        /**
         * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 another.
         */
        void preGetType(int phoneType);
    }

    public final Context context;
    /**
     * Shows a progress dialog while the phone's number is fetched.
     */
    public final boolean showProgress;
    public final LoginCallback callback;
    public UMVerifyHelper authHelper;
    public ProgressDialog progressDialog;

    public LoginHelper(Context context, boolean showProgress, LoginCallback callback) {
        this.context = context;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    public void start() {
        authHelper = UMVerifyHelper.getInstance(context, this);
        authHelper.checkEnvAvailable(2);
    }

    @Override
    public void onTokenSuccess(String ret) {
        UMTokenRet result = UMTokenRet.fromJson(ret);
        switch (result.getCode()) {
            case "600024": // one-click sign-in works here: name the carrier, then open the page
                authHelper.accelerateLoginPage(5000, new UMPreLoginResultListener() {
                    @Override
                    public void onTokenSuccess(String vendor) {
                        callback.preGetType(Arrays.asList("CMCC", "CUCC", "CTCC").indexOf(vendor) + 1);
                    }

                    @Override
                    public void onTokenFailed(String vendor, String msg) {
                    }
                });
                if (showProgress) progressDialog = ProgressDialog.show(context, null, "正在获取本机号码…");
                authHelper.getLoginToken(context, 5000);
                break;
            case "600001": // the page is shown
                break;
            case "600000":
                authHelper.quitLoginPage();
                if (progressDialog != null) progressDialog.dismiss();
                ApiClient.login(2, result.getToken(), this);
                break;
            default:
                onTokenFailed(ret);
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        authHelper.quitLoginPage();
        if (progressDialog != null) progressDialog.dismiss();
        if ("700000".equals(UMTokenRet.fromJson(ret).getCode())) callback.cancelLogin();
        else callback.loginError();
    }

    /**
     * The login's answer, then the user's info.
     */
    @Override
    public void onSuccess(Object data) {
        if (data instanceof LoginNewBean) {
            MyApplication.setUserId(((LoginNewBean) data).getUserId());
            ApiClient.getUserInfo(((LoginNewBean) data).getAuthorization(), this);
        } else {
            MyApplication.setUserInfo((UserInfo) data);
            callback.loginSuccess();
        }
    }

    @Override
    public void onError(String code, String msg, String url) {
        callback.loginError();
    }
}
