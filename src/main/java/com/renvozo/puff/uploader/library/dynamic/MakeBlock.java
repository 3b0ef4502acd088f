/*
 * Starts a new block on the server by reading the first chunk at the confirmed offset and posting
 * it to /mkblk with the block's full length. On success it feeds the chunk's timing to
 * DynamicSize, and MakePut.checkResponse then stores the returned ctx at blockIndex and chooses
 * the next stage.
 */
package com.renvozo.puff.uploader.library.dynamic;

import android.util.Pair;

import com.renvozo.puff.Puff;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.net.PuffClient;

import java.util.Locale;

/**
 * 创建新的块
 */
public class MakeBlock extends MakePut {
    public MakeBlock(PuffClient puffClient, long blockSize, int blockIndex, int blockOffset) {
        super(puffClient, blockSize, blockIndex, blockOffset);
        PLog.debug("blockSize: %d, blockIndex: %d,blockOffset:%d", blockSize, blockIndex, blockOffset);
    }

    @Override
    public Pair<Puff.Response, DynamicUploader.Stage> execute(DynamicUploader.DynamicContext context)
            throws Exception {
        Pair<Puff.Response, Integer> result = request(context);
        return checkResponse(context, result);
    }

    private Pair<Puff.Response, Integer> request(DynamicUploader.DynamicContext context) throws Exception {
        // The chunk limit is the fixed block size from getBlockSize, while the URL carries this
        // stage's blockSize, which can be smaller for the file's last block.
        byte[] data = context.readOneBuffer((int) getBlockSize());
        String makeBlock = String.format(Locale.ENGLISH, "/mkblk/%d", blockSize);
        String url = String.format("%s%s", context.getRequestUrl(), makeBlock);

        long startTime = System.currentTimeMillis();
        Puff.Response response = puffClient.post(url, context.getPostParams(data), context.getCancelSignal(),
                context.getCallback());
        long endTime = System.currentTimeMillis();

        if (response != null && response.isSuccess()) {
            // 使用分片速度评估下一个分片大小
            context.getDynamicSize()
                    .reportChunkSpeed(data.length, endTime - startTime, response.isSuccess());
        }

        // The bytes sent are added to the offset and compared with blockSize in newNextStage.
        return new Pair<Puff.Response, Integer>(response, data.length);
    }
}
