/*
 * Final stage: asks the server to build the file from its blocks by posting the block contexts,
 * comma-joined in block order, to an /mkfile URL. That URL carries the file size, the URL-safe
 * Base64 mime type and file name, the key when the token has one, and any extra fields. It returns
 * no next stage, so its response becomes upload's result.
 */
package com.renvozo.puff.uploader.library.dynamic;

import android.text.TextUtils;
import android.util.Pair;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffOption;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.net.PuffClient;
import com.qiniu.android.utils.StringUtils;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class MakeFile extends DynamicUploader.Stage {
    private final PuffClient puffClient;

    public MakeFile(PuffClient puffClient) {
        this.puffClient = puffClient;
    }

    @Override
    public Pair<Puff.Response, DynamicUploader.Stage> execute(DynamicUploader.DynamicContext context) {
        File file = new File(context.getPuffBean().getFilePath());
        PuffOption puffOption = context.getPuffBean().getPuffOption();
        // Uses the option's mime type as set, without the octet-stream default that getPostParams
        // applies to the request.
        String mimeType = String.format(Locale.ENGLISH, "/mimeType/%s/fname/%s", UrlSafeBase64.encodeToString(puffOption.mimeType),
                UrlSafeBase64.encodeToString(file.getName()));

        String key = "";
        if (!TextUtils.isEmpty(context.getToken().key)) {
            key = String.format("/key/%s", UrlSafeBase64.encodeToString(context.getToken().key));
        } else {
            PLog.warn("Token key == null or empty! %s", context.getToken());
        }

        String extFields = "";
        if (puffOption.getExtraFields().size() != 0) {
            String[] values = new String[puffOption.getExtraFields().size()];
            int index = 0;
            // Only values are Base64 encoded: fields a=1 and b=2 give /a/<Base64 of 1>/b/<Base64
            // of 2>, in the map's iteration order.
            for (Map.Entry entry : puffOption.getExtraFields().entrySet()) {
                values[index] = String.format(Locale.ENGLISH, "%s/%s", entry.getKey(),
                        UrlSafeBase64.encodeToString(String.valueOf(entry.getValue())));
                index += 1;
            }
            extFields = "/" + StringUtils.join(values, "/");
        }

        String makeFile = String.format(Locale.ENGLISH, "/mkfile/%d%s%s%s", context.getFileSize(),
                mimeType, key, extFields);
        ArrayList<String> contextList = context.getContexts();
        String contexts = StringUtils.join(contextList.toArray(new String[contextList.size()]), ",");
        PLog.debug("contexts: %s", contexts);

        // The body is the joined ctx list, so every block must be confirmed before this stage
        // runs.
        byte[] data = contexts.getBytes();
        String url = String.format("%s%s", context.getRequestUrl(), makeFile);

        Puff.Response response = puffClient.post(url, context.getPostParams(data),
                context.getCancelSignal(),
                context.getCallback());
        return new Pair<>(response, null);
    }
}
