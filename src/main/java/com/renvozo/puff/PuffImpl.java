/*
 * Implements Puff on top of a PuffService: the constructor obtains the service and builds a fixed
 * interceptor list, which each PuffCall copies into its chain. Calls are sent to the service
 * tagged with this instance's hash code, so close and cancelAll act only on this instance's calls.
 * When no service is held yet, calls wait in a queue until sendPuffCallQueue passes them on in
 * insertion order. New beans and options each get their own copy of the global option.
 */
package com.renvozo.puff;

import com.renvozo.puff.interceptor.ExecuteUpload;
import com.renvozo.puff.interceptor.Interceptor;
import com.renvozo.puff.interceptor.PrepareToken;
import com.renvozo.puff.interceptor.PrepareUploader;
import com.renvozo.puff.interceptor.PuffCommand;
import com.renvozo.puff.interceptor.ResumeUpload;
import com.renvozo.puff.interceptor.RetryUpload;
import com.renvozo.puff.log.PLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 上传实现类
 */

public class PuffImpl extends Puff {

    protected final PuffConfig mGlobalPuffConfig;
    protected volatile PuffService mPuffService;
    protected final List<Interceptor> mInterceptors = new LinkedList<>();
    protected volatile boolean isServiceWaiting = false;
    protected final LinkedList<PuffCall> mPuffCallWaitingQueue = new LinkedList<>();


    public PuffImpl(PuffConfig globalPuffConfig) {
        mGlobalPuffConfig = globalPuffConfig;
        connectService();
        initInterceptors();
    }


    /**
     * Each PuffCall receives this list in this order through copyInterceptors.
     */
    protected List<Interceptor> initInterceptors() {
        mInterceptors.add(new RetryUpload());
        mInterceptors.add(new PrepareToken());
        mInterceptors.add(new ResumeUpload());
        mInterceptors.add(new PrepareUploader());
        mInterceptors.add(new ExecuteUpload());
        return mInterceptors;
    }

    /**
     * isServiceWaiting is set before getService and never cleared in this class, so a second call
     * returns early even if the service came back null.
     */
    public synchronized void connectService() {
        if (mPuffService != null || isServiceWaiting) {
            return;
        }
        isServiceWaiting = true;
        mPuffService = PuffService.getService();
    }

    /**
     * Passes waiting calls to the service in insertion order and removes each one once sent;
     * synchronized with enqueue so the queue is not changed while it is being walked.
     */
    protected synchronized void sendPuffCallQueue() {
        if (mPuffCallWaitingQueue.size() > 0) {
            Iterator<PuffCall> iterator = mPuffCallWaitingQueue.iterator();
            while (iterator.hasNext()) {
                if (mPuffService != null) {
                    mPuffService.enqueue(iterator.next(), getPuffTag());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Without a service, the call is queued after a connect attempt; otherwise it goes straight to
     * the service under this instance's tag.
     */
    public synchronized void enqueue(PuffCall puffCall) {
        if (mPuffService == null) {
            connectService();
            mPuffCallWaitingQueue.add(puffCall);
        } else {
            mPuffService.enqueue(puffCall, getPuffTag());
        }
    }

    /**
     * The tag is the hash code as a decimal string, so all calls from one PuffImpl share it.
     */
    public String getPuffTag() {
        return String.valueOf(hashCode());
    }

    public PuffConfig getPuffConfig() {
        return mGlobalPuffConfig;
    }

    @Override
    public void close() {
        if (mPuffService != null) {
            mPuffService.close(getPuffTag());
        }
    }

    @Override
    public Call newCall(PuffBean puffBean) {
        PLog.debug("提交上传任务: %s", puffBean);
        return new PuffCall(this, puffBean);
    }

    @Override
    public List<Interceptor> copyInterceptors() {
        List<Interceptor> copyInterceptors = new ArrayList<>();
        copyInterceptors.addAll(mInterceptors);
        return copyInterceptors;
    }

    @Override
    public void preloadTokens(String module, PuffFileType fileType, String exampleSuffix) {
        // The formatted path ends in "." plus the given suffix, and keepSuffix makes getFileSuffix
        // return that suffix: "png" gives "xxxxx.png" and then "png". The PuffCommand is enqueued
        // with a null callback, which the call's wrapper tolerates.
        String fakeFilePath = String.format("xxxxx.%s", exampleSuffix);
        PuffOption puffOption = newPuffOption();
        puffOption.setKeepSuffix(true);
        Puff.Call call = newCall(new PuffCommand(module, fakeFilePath, fileType, puffOption));
        call.enqueue(null);
    }

    @Override
    public PuffBean newPuffBean(String module, String filePath, PuffFileType fileType) {
        return new PuffBean(module, filePath, fileType, newPuffOption());
    }

    @Override
    public PuffBean newPuffBean(String module, String filePath) {
        return new PuffBean(module, filePath, newPuffOption());
    }

    @Override
    public PuffOption newPuffOption() {
        // Every bean and option gets its own result from copy(), so changes to one upload's option
        // do not touch the global one.
        return mGlobalPuffConfig.puffOption.copy();
    }

    @Override
    public void cancelAll() {
        PLog.debug("业务方触发取消当前所有的上传任务！");
        if (mPuffService != null) {
            mPuffService.cancelAll(getPuffTag());
        }
    }
}
