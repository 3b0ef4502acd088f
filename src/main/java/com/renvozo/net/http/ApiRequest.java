package com.renvozo.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: url, headers, url parameters and form fields. With form fields it is sent as a
 * POST form, otherwise as a GET.
 */
public class ApiRequest {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, String> forms = new LinkedHashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void addUrlParam(String key, String value) {
        urlParams.put(key, value);
    }

    public void addForm(String key, String value) {
        forms.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, String> getForms() {
        return forms;
    }
}
