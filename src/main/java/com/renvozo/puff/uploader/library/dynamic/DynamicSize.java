/*
 * Picks the size of each chunk in a chunked upload and adapts it from the measured speed of
 * successful chunks. currentCount is the number of 256KB steps added to a 512KB base. chunkSize
 * reads that size and caps it by the caller's limit and by the bytes left. reportChunkSpeed raises
 * the count by one or two steps as speed improves, and resets everything after a drop of 30% or
 * more. The caller should call chunkSize, upload that chunk, then report it, so the next size
 * reflects the last result.
 */
package com.renvozo.puff.uploader.library.dynamic;

import android.util.Pair;

import com.renvozo.puff.Puff;
import com.renvozo.puff.log.PLog;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 计算当前动态分片的大小
 *
 */
public class DynamicSize {

    // 项目的server信息
    private final Puff.Server server;

    /**
     * 上传文件的总大小。
     */
    private final long totalSize;

    // 当前服务的分片个数（相对于底层分片大小而言的）
    private AtomicInteger currentCount = new AtomicInteger(0);

    /**
     * 存储每个分片的上传速度信息：
     * [Pair<分片大小， KB/s>, ...]
     */
    private LinkedList<Pair<Long, Long>> totalSpeeds = new LinkedList<>();

    // 分片大小（默认是512KB；单位为KB）
    private int initialChunkSize = 512;

    public DynamicSize(Puff.Server server, long totalSize) {
        this.server = server;
        this.totalSize = totalSize;
    }

    /**
     * 获取需要上传的数据大小由 offset(当前传递的位置) 和 currentChunkSize 决定。
     *
     * @param offset --> 当前已经传递的数据位置
     * @param currentChunkSize --> 分片大小上限
     * @return 返回当前上传分片大小。
     */
    public int chunkSize(long offset, int currentChunkSize) {
        int normalSize = normalSize();
        // Takes the smaller of the adaptive size and the caller's cap.
        int chunkSize = normalSize > currentChunkSize ? currentChunkSize : normalSize;
        // 先解决完全分片问题, 剩余的数据 [chunkSize, initialChunkSize)
        // 之间可能出现一个分片无法完成所有分片的动作。
        final int deltaLeft = currentChunkSize - chunkSize;
        // Prevents a small tail under the cap. For example, with a count of 2 the size is 1024KB;
        // with a cap of 1200KB the 176KB left over is under 512KB, so the whole 1200KB is used.
        if (deltaLeft > 0 && deltaLeft < getInitialChunkSize()) { // 此时我们需要一次性传递完。
            chunkSize = currentChunkSize;
        }
        // 最后一个分片取剩余的有效数据。
        long deltaTotal = totalSize - offset;
        // The last chunk shrinks to what remains, for example 200KB when the total is 3000KB and
        // the offset is 2800KB.
        if (deltaTotal < chunkSize) {
            chunkSize = (int) deltaTotal;
        }

        PLog.debug("Current chunk: offset[%d], chunkSize[%d]KB", offset, chunkSize / 1024);

        return chunkSize;
    }

    /**
     * 定义初始分片大小属性。
     * @return 初始分片字节数
     */
    private int getInitialChunkSize() {
        // Converts the KB setting to bytes, so every size compared in this class is in bytes.
        return initialChunkSize * 1024;
    }

    /**
     * 计算下一次的分片大小。
     * 基于当前AtomicInteger的值，从而得到下一个更大的分片大小。
     * @return getInitialChunkSize() + 256KB * currentCount（字节）
     */
    private int normalSize() {
        // For example, a count of 3 gives 512KB + 768KB = 1280KB, i.e. 1310720 bytes.
        return getInitialChunkSize() + 256 * 1024 * currentCount.get();
    }

    /**
     * 上传策略之 快速起步策略
     */
    private void onQuickStart() {
        // Two steps at once, so the next chunk is 512KB larger.
        currentCount.getAndAdd(2);
        PLog.debug("处于快速启动阶段，双倍递增分片。");
    }

    /**
     * 上传策略之 慢起步
     */
    private void onSlowStart() {
        currentCount.getAndIncrement();
        PLog.debug("处于慢启动阶段，单倍递增分片。");
    }

    /**
     * 上传策略之 稳定维持
     */
    private void onStable() {
        PLog.debug("处于稳定阶段。");
    }

    /**
     * 根据上次传递的大小 与 耗时 计算得到速率。
     *
     * @param contiguousChunkSize --> 当前传递的size 单位byte
     * @param timeMillis --> 耗时（毫秒ms）
     * @return KB/s
     */
    private long calSpeed(long contiguousChunkSize, long timeMillis) {
        long speed = 0;
        if (timeMillis > 0) {
            // Integer math in KB/s, for example 1048576 bytes in 2000 ms gives
            // 1048576*1000/1024/2000 = 512. A non-positive time gives 0.
            speed = contiguousChunkSize * 1000 / 1024 / timeMillis;
        }
        return speed;
    }

    /**
     * 回归到初始状态；
     */
    private void goInitialState() {
        currentCount.set(0);
        totalSpeeds.clear();

        PLog.debug("分片参数回归初始值。");
    }


    /**
     * 根据本次分片的上传速度，更新下一次分片的大小。
     * @param chunkSize 分片上传大小字节数
     * @param timeMillis 耗时（毫秒ms）
     * @param success 成功或者失败
     */
    public void reportChunkSpeed(long chunkSize, long timeMillis, boolean success) {
        // Speed is computed and logged even for failed chunks, but only success changes state.
        long speed = calSpeed(chunkSize, timeMillis);

        PLog.debug("speed:%d KB/s," +
                " chunkSize: [%d]KB," +
                " timemillis: %d," +
                " success: %s", speed, chunkSize / 1024, timeMillis, success);
        if (!success) return;

        // 当前还未记录上传速度记录（认为第一次需要启动）
        if (totalSpeeds.size() == 0) {
            // The first successful chunk becomes the baseline sample that later slope calculations
            // divide by.
            totalSpeeds.add(new Pair<>(chunkSize, speed));
            onQuickStart();
        } else {
            // Only chunks exactly at the current adaptive size count. Chunks shrunk by the cap, by
            // the tail rule or by the last-chunk rule are ignored.
            int chunkSizeNow = normalSize();
            PLog.debug("normal chunk size: [%d]KB", chunkSizeNow / 1024);
            // 只处理与当前计算出来的分片大小一致的数据。
            if (chunkSize != chunkSizeNow) return;

            // 取出上次上传的数据及其速率。
            Pair<Long, Long> current = totalSpeeds.getLast();
            // 取出第一次上传数据的数据及其速率
            Pair<Long, Long> beginPair = totalSpeeds.getFirst();
            // 速率下降达到30%时回归初始值。
            if (speed < current.second) {
                // The drop is measured against the last recorded sample. For example, going from
                // 1000 to 650 KB/s gives 0.35, which resets to 512KB and clears history.
                double ratio = new Double(current.second - speed) / current.second;
                PLog.debug("当前速度: %d, 上次速度: %d, 下降比例: %.3f", speed, current.second, ratio);
                if (ratio >= 0.3) {
                    goInitialState();
                }
                // A smaller drop leaves the size unchanged and records nothing.
                return;
            } else {
                // 分片大小未变时，速度提升达到10%则单倍递增。
                if (current.first == chunkSize) {
                    // If the size matches the last recorded sample, a gain of 10% or more adds one
                    // step. No new sample is stored in this case, so later comparisons still use
                    // the old speed.
                    double ratio = new Double(speed - current.second) / current.second;
                    if (ratio >= 0.1) {
                        onSlowStart();
                    }
                    return;
                }

                // A sample is stored only when the size has grown since the last one.
                totalSpeeds.add(new Pair<>(chunkSize, speed));

                double gapV = new Double(speed - current.second);
                double offsetDrop = new Double(chunkSize - current.first);

                // Relative speed gain divided by relative size gain, both scaled by the first
                // sample. For example, with a first sample of (512KB, 400), a last of (1024KB,
                // 600) and now 1280KB at 700: (100/400)/(256KB/512KB) = 0.5, which means slow
                // start.
                double tanValue = (gapV / beginPair.second) / (offsetDrop / beginPair.first);

                PLog.debug("Current tanValue = %.3f", tanValue);
                // Above 1 means speed grew faster than size, so it adds two steps. At 0.09 or less
                // it holds steady, and in between it adds one step.
                if (tanValue > 1) {
                    onQuickStart();
                } else if (tanValue <= 0.09) {
                    onStable();
                } else {
                    onSlowStart();
                }
            }
        }
    }
}
