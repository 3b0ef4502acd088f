/*
 * Holds one login session. It stores access and refresh tokens with their expiry values, a refresh
 * time, a registration value and a platform string. It also holds three *_ex strings, a webview
 * token, a client id and a list of module clients. It has only a no-argument constructor and plain
 * getters and setters with no checks. toString and clone come from AccountSdkBaseBean.
 */
package com.renvozo.library.account.bean;

import java.util.List;

public class AccountSdkLoginConnectBean extends AccountSdkBaseBean {
    /**
     * StatisticsApi reads this value for the Access-Token header of the init request.
     */
    private String access_token;
    private long expires_at;//accessToken 过期时间戳
    private String refresh_token;
    private long refresh_expires_at;//refreshToken 过期时间戳
    private long refresh_time;//refreshToken 更新时间
    /**
     * Kept as an int. The setter stores any value without checking it.
     */
    private int is_register;
    private String platform; //平台信息
    private String suggested_info_ex;
    private String user_ex;
    private String id_ex;
    private String webview_token;
    private String client_id;
    /**
     * Stored as given, and getModuleClients returns the same list reference, so changes to that
     * list show up in this bean.
     */
    private List<AccountModuleClientBean> moduleClients;



    /**
     * All long and int fields start at 0 and all references at null until the setters fill them.
     */
    public AccountSdkLoginConnectBean() {
    }


    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getRefresh_expires_at() {
        return refresh_expires_at;
    }

    public void setRefresh_expires_at(long refresh_expires_at) {
        this.refresh_expires_at = refresh_expires_at;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public String getSuggested_info_ex() {
        return suggested_info_ex;
    }

    public void setSuggested_info_ex(String suggested_info_ex) {
        this.suggested_info_ex = suggested_info_ex;
    }

    public String getUser_ex() {
        return user_ex;
    }

    public void setUser_ex(String user_ex) {
        this.user_ex = user_ex;
    }

    public String getId_ex() {
        return id_ex;
    }

    public void setId_ex(String id_ex) {
        this.id_ex = id_ex;
    }

    public List<AccountModuleClientBean> getModuleClients() {
        return moduleClients;
    }

    public void setModuleClients(List<AccountModuleClientBean> moduleClients) {
        this.moduleClients = moduleClients;
    }

    public long getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(long refresh_time) {
        this.refresh_time = refresh_time;
    }

    public String getClient_id() {
        return client_id;
    }

    /**
     * Set separately from the client id used to load this bean from TokenStore; nothing here ties
     * the two together.
     */
    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getWebview_token() {
        return webview_token;
    }

    public void setWebview_token(String webview_token) {
        this.webview_token = webview_token;
    }
}
