package com.renvozo.puff.uploader.wrapper;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.PuffConfig;

/**
 * Both implementations here must have init called before startUpload, and startUpload returns only
 * once the upload has finished.
 */
public interface IPuffUploader {

    /**
     * 开始上传
     *
     * @param call 上传任务定义
     * @return response 上传结果
     */
    Puff.Response startUpload(PuffCall call);

    /**
     * 初始化上传工具
     *
     * @param server     上传的服务器配置
     * @param puffConfig 上传的全局配置
     */
    void init(Puff.Server server, PuffConfig puffConfig) throws Exception;

    /**
     * @return 返回配置的服务器
     */
    Puff.Server getServer();
}
