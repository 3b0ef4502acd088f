package com.renvozo.puff.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * What one upload call measured, reported with its result (MPuffUtils.getApmStatics).
 */
public class PuffStatics {
    public long fileSize;
    public String fileType;
    public String fileKey;
    public String module;
    public int chunkSize;
    /**
     * 1: block upload, 0: single upload.
     */
    public int mode;
    public long uploadStartTimeMillis = -1;
    public long uploadEndTimeMillis;
    public long uploadTimeMillis;
    public long tokenStartTimeMillis;
    public long tokenEndTimeMillis;
    public long uploadedSize;
    public long bytesWritten;
    /**
     * The response's status code: 200 on success.
     */
    public int result;
    public int httpCode;
    public String errorMessage = "";
    public List<String> domainList = new ArrayList<>();
    public List<String> cdnAddressList = new ArrayList<>();
    public List<String> clientErrorCodeList = new ArrayList<>();
}
