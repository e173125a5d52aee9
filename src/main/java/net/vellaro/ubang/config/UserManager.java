/*
 * Lazily created singleton that stores the signed-in account as Gson JSON under IDO_ACCOUNT. Being
 * logged in simply means that stored string is non-empty.
 */
package net.vellaro.ubang.config;

import android.text.TextUtils;

import com.google.gson.Gson;

import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.utils.SharedPreferencesHelper;

public class UserManager {

    public static final String IDO_ACCOUNT = "ido_account";//缓存个人信息
    private static UserManager instance;

    private UserManager() {

    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Null means logging out: it clears the token as well and writes "", so getMyAccount returns
     * null and isLogin returns false.
     */
    public void saveMyAccount(IdoAccount iDoAccount) {
        Gson gson = new Gson();
        if (iDoAccount == null) {
            IdoCache.setToken("");
            SharedPreferencesHelper.getInstance().putString(IDO_ACCOUNT, "");
        } else {
            SharedPreferencesHelper.getInstance().putString(IDO_ACCOUNT, gson.toJson(iDoAccount));
        }
    }

    /**
     * Each call parses a fresh object, so changes persist only through saveMyAccount, as
     * updateLocationInfo does.
     */
    public IdoAccount getMyAccount() {
        Gson gson = new Gson();
        String json = SharedPreferencesHelper.getInstance().getString(IDO_ACCOUNT);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, IdoAccount.class);
    }

    /**
     * True exactly when the stored account string is non-empty.
     */
    public boolean isLogin() {
        IdoAccount iDoAccount = getMyAccount();
        if(iDoAccount != null){
            return true;
        }else {
            return false;
        }
    }

}
