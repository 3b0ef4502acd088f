/*
 * Keeps login configuration in a shared static field and returns its tick color, or 0 when the
 * field is null or unset.
 */
package com.renvozo.library.account.util.icon;

import com.renvozo.library.account.bean.AccountSdkLoginDataBean;

public class LoginDataHolder {
    public static AccountSdkLoginDataBean loginData;

    public static int getTickColor(){
        int tick = 0;
        if(loginData!=null&&loginData.getTickColor()!=0){
            tick=loginData.getTickColor();
        }
        return tick;
    }
}
