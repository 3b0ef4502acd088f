/*
 * Ends the interceptor chain by taking the uploader already set on the call and returning whatever
 * its startUpload produces, without calling chain.proceed. onInterceptorError wraps a throwable
 * into an UPLOAD_UNKNOWN_ERROR response on the upload step, carrying the throwable's text.
 */
package com.renvozo.puff.interceptor;

import android.text.TextUtils;

import com.renvozo.puff.Puff;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.error.UploadException;
import com.renvozo.puff.uploader.wrapper.IPuffUploader;
import com.renvozo.puff.utils.PuffStatics;

import java.io.File;

public class ExecuteUpload implements Interceptor {
    @Override
    public Puff.Response onIntercept(Chain chain) throws Exception {
        IPuffUploader uploader = chain.getPuffCall().getPuffUploader();
        // UploadException has no message, so the text that onInterceptorError builds from
        // tr.toString() shows only the class name.
        if (uploader == null) {
            throw new UploadException();
        }
        // No chain.proceed here, so the uploader's response goes back to the earlier interceptors.
        return uploader.startUpload(chain.getPuffCall());
    }

    /**
     * This stage needs no command handling.
     */
    @Override
    public void onHandleCommand(Chain chain, PuffCommand command) {
    }

    @Override
    public Puff.Response onInterceptorError(Throwable tr) {
        Puff.Error errorInfo = new Puff.Error(PuffError.STEP_UPLOAD,
                "Some error have occurred when we upload. msg: " + tr.toString(),
                PuffError.UPLOAD_UNKNOWN_ERROR);
        return new Puff.Response(errorInfo);
    }

    private void checkArgument(Chain chain) {
        String filePath = chain.getPuffCall().getPuffBean().getFilePath();
        StringBuilder errorMsg = new StringBuilder();
        boolean isValid = !TextUtils.isEmpty(filePath);
        if (!isValid) {
            errorMsg.append("file path is empty!;");
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                isValid = false;
                errorMsg.append(String.format("file does not exist! path: %s;", filePath));
            } else if (!file.canRead() || file.length() == 0) {
                isValid = false;
                String message = String.format("file does cannot be read or size is zero!  " +
                        "canread: %s, size: %s;", file.canRead(), String.valueOf(file.length()));
                errorMsg.append(message);
            }
        }

        if (!isValid && errorMsg.length() > 0) {
            PuffStatics statics = chain.getPuffCall().getStatics();
            statics.errorMessage += errorMsg.toString();
        }
    }
}
