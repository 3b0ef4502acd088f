/*
 * Shared base for decoders that turn a gift message into a GiftTarget. A message is accepted when
 * its gift type equals the decoder's type and the subclass's canHandle agrees. loadAndCreateTarget
 * then reads rule.json from the gift's local folder, checks that the image file exists, and builds
 * a pooled or new target sized from the rule or the cached bitmap. A missing rule, image or bitmap
 * calls GiftDownloader.downloadMaterials for the gift and yields null. The width, height and scale
 * set by setSize feed each target's layout, and released targets go back to the pool by type.
 */
package com.renvozo.live.gift.animation.queue;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.renvozo.live.gift.dispatch.DispatchMessage;
import com.renvozo.live.gift.animation.loader.GiftRuleLoader;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.animation.target.ImageGiftView;
import com.renvozo.live.gift.animation.target.LedGiftView;
import com.renvozo.live.gift.animation.utils.GiftBitmapCache;
import com.renvozo.live.gift.animation.utils.GiftTargetPool;
import com.renvozo.live.gift.common.utils.GiftDebug;
import com.renvozo.live.gift.common.utils.GiftDensity;
import com.renvozo.live.gift.data.download.GiftDownloader;
import com.renvozo.live.gift.data.message.GiftMessage;

import java.io.File;

public abstract class AbstractAnimateDecoder extends NotifyingHolder implements AnimateDecoder {

    ViewGroup container;
    Context context;
    float topInset;
    float bottomInset;
    int width;
    int height;
    /**
     * Layout factor against a 750-unit design width, recomputed by every setSize call.
     */
    float scale;
    private GiftTarget.OnGiftClickListener listener;
    boolean hasLoaded = false;

    /**
     * Selects the scale formula in setSize; StackDecoder also passes landscape mode on to attach.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    AbstractAnimateDecoder() {
    }

    AbstractAnimateDecoder(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Subclasses narrow this further, for example by message level; a null message never matches.
     */
    public  boolean matches(GiftMessage message){
        return message!=null && message.getGiftType() == getGiftType();
    }

    /**
     * matches runs first, so canHandle runs only for messages of this decoder's type. In
     * subclasses, canHandle may enqueue the message or start a load.
     */
    public boolean acceptsMessage(GiftMessage message){
        return matches(message) && canHandle(message);
    }

    /**
     * The rule file name is fixed to rule.json, and the message must be non-null. A missing rule
     * or image makes this return null after a download has been queued.
     */
    public GiftTarget loadAndCreateTarget(GiftMessage message) {

        GiftRule rule = loadRule(message.getGiftId(),message.getGiftLocalPath(),"rule.json");
        return createTarget(message,rule);
    }

    @Override
    public GiftTarget createTarget(GiftMessage message, GiftRule rule) {
        if (rule == null) {
            return null;
        }
        // The rule's image name is appended with no separator, unlike loadRuleFile, which inserts
        // "/" between folder and file name.
        String imagePath = message.getGiftLocalPath() + rule.getImage();
        if (!isImageExists(rule, imagePath, message)) {
            return null;
        }
        return buildTarget(rule, message, imagePath);
    }

    /**
     * Subclasses may override this to relax validation; ArGiftDecoder accepts rules that have no
     * image fields.
     */
    public GiftRule loadRule(String giftId, String giftPath, String ruleFileName) {
        return loadValidRule(giftId, giftPath, ruleFileName);
    }

    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    /**
     * Example: portrait width 1080 gives scale 1080/750 = 1.44, and landscape height 1080 gives
     * 1080*0.56/750 ≈ 0.806.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = this.width / 750f;
        } else {
            scale = this.height * 0.56f / 750f;
        }
    }

    /**
     * The type is read first, then the remove listener is cleared and the target finished. Targets
     * with a negative type are not returned to the pool.
     */
    void releaseTarget(GiftTarget target) {
        if (target != null) {
            final int type = target.getType();
            target.setRemoveListener(null);
            target.finishIfNotFinished();
            if (type >= 0) {
                GiftTargetPool.getInstance().release(target, type);
            }
        }
    }


    private boolean isImageExists(GiftRule rule, String imagePath, GiftMessage message) {
        if (rule.getType() == 3) {//如果是序列图，取第一张图片路径判断是否存在
            imagePath = String.format(GiftTarget.getImagePath(rule, message
                    .getGiftLocalPath()), 1);
        }
        File file = new File(imagePath);
        if (!file.exists()) {// 图片不存在
            GiftDebug.log("AbstractAnimateDecoder","isImageExits() called with: rule = [" + rule + "], imagePath = [" + imagePath + "], gift = [" + message + "]");
            // A missing image queues a material download for the gift, and the caller gets null
            // instead of a target.
            GiftDownloader.getInstance().downloadMaterials(message.getGiftId());
            return false;
        }
        return true;
    }

    private GiftTarget buildTarget(GiftRule rule, GiftMessage message, String imagePath) {


        // The pool may have no free target of this type and return null; the type branches below
        // then create a view.
        GiftTarget target = GiftTargetPool.getInstance().acquire(rule.getType());
        int[] imageSize = null;

        // Types 3 and 4 take their frame size from the rule's image_size. Other types read the
        // dimensions of the decoded bitmap from the cache.
        if (rule.getType() == 3 || rule.getType() == 4) {
            if (rule.getImage_size() != null) {
                imageSize = new int[]{
                        (int) rule.getImage_size()[0],
                        (int) rule.getImage_size()[1]
                };
            } else {
                imageSize = null;
            }
        } else {
            imageSize = loadImageSize(imagePath);
        }

        // Without a size, materials are requested again and no target is built.
        if (imageSize == null) {
            GiftDownloader.getInstance().downloadMaterials(message.getGiftId());
            return null;
        }
        int frameWidth = imageSize[0];
        int frameHeight = imageSize[1];
        int maxConcurrentFrame = 1;
        if (rule.getType() == 0) {

            if (target == null) {
                target = new ImageGiftView();
            }

        } else if (rule.getType() == 2) {

            if (target == null) {
                target = new ImageGiftView();
            }
            // Type 2 splits a sprite sheet. For example, a 1000x400 image with 4 horizontal and 2
            // vertical frames gives 250x200 frames.
            frameWidth = imageSize[0] / rule.getH_frames();
            frameHeight = imageSize[1] / rule.getV_frames();
        } else if (rule.getType() == 1) {
            // Type 1 reuses or creates an LedGiftView that also needs the inside image bitmap; it
            // becomes null when that bitmap is unavailable.
            if (target != null) {
                target = buildBitmapTarget(target, message, rule, imageSize);
            } else {
                target = buildBitmapTarget(target, message, rule, imageSize);
            }
        } else if (rule.getType() == 3 || rule.getType() == 4) {
            if (target == null) {
                target = new ImageGiftView();
            }
            // Types 3 and 4 count six frames at once in the memory estimate below.
            maxConcurrentFrame = 6;

        }


        // The target is null here only if type 1 setup failed, or if the pool had none and the
        // type matched no branch.
        if (target != null) {
            target.resetDragY();
            target.setMessage(message);
            target.setRule(rule);
            target.setLayout(width, getAvailableHeight(), frameWidth, frameHeight, scale);

            // The estimate is full image width times height times concurrent frames: 500x500 with
            // 6 frames gives 1,500,000. The long cast keeps large sheets from overflowing int.
            target.setMemorySize((long) imageSize[0] * imageSize[1] * maxConcurrentFrame);
            target.setClickListener(listener);
        }

        return target;
    }


    /**
     * A pooled type-1 target is cast to LedGiftView, so the pool must hold only that class under
     * type 1.
     */
    private GiftTarget buildBitmapTarget(GiftTarget target, GiftMessage message, GiftRule rule, int[] imageSize) {

        if (target == null) { //当target个数不够的情况下
            target = new LedGiftView();
        }
        String imagePath = message.getGiftLocalPath() + rule.getInside_image();
        File file = new File(imagePath);
        if (!file.exists()) {// 图片不存在
            GiftDownloader.getInstance().downloadMaterials(message.getGiftId());
            return null;
        } else {
            // A null or recycled bitmap from the shared cache is handled like a missing file, so
            // materials are re-requested.
            Bitmap bitmap = GiftBitmapCache.getInstance().getBitmap(imagePath);
            if (bitmap == null || bitmap.isRecycled()) {
                GiftDownloader.getInstance().downloadMaterials(message.getGiftId());
                return null;
            }
            ((LedGiftView)target).setupText(imageSize[0], imageSize[1], scale, message, rule, bitmap);
            return target;
        }
    }

    /**
     * Returns the cached bitmap's width and height, or null when the cache yields no bitmap.
     */
    private int[] loadImageSize(String imagePath) {
        Bitmap bitmap = GiftBitmapCache.getInstance().getBitmap(imagePath);
        //bitmap may be null
        if(bitmap==null){
            return null;
        }
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }

    /**
     * This height is passed to target layout; each subclass decides whether the insets are
     * subtracted.
     */
    protected abstract float getAvailableHeight();

    public void setTargetListener(GiftTarget.OnGiftClickListener listener) {
        this.listener = listener;
    }

    /**
     * These are no-op defaults. The default prepareInfo returns null, so subclasses that do not
     * override it supply no dispatch info.
     */
    @Override
    public  void onTargetAdded(GiftTarget target){};

    @Override
    public  void onTargetCreated(GiftTarget target){};

    @Override
    public  DispatchMessage prepareInfo(GiftMessage message){return null;};


    /**
     * The file name serves only for the existence check; GiftRuleLoader receives just the gift id
     * and folder. A missing file queues a download.
     */
    static GiftRule loadRuleFile(String giftId, String giftPath, String ruleFileName) {
        File file = new File(giftPath + "/" + ruleFileName);
        if (!file.exists()) {//rule 文件不存在
            GiftDownloader.getInstance().downloadMaterials(giftId);
            return null;
        }
        return GiftRuleLoader.loadRule(giftId, giftPath);
    }

    /**
     * A usable rule needs either image or image_prefix. A rule with neither is discarded exactly
     * like a missing one.
     */
    private static GiftRule loadValidRule(String giftId, String giftPath, String ruleFileName){
        GiftRule rule = loadRuleFile(giftId,giftPath,ruleFileName);
        if (rule == null
                || (rule.getImage() == null
                && rule.getImage_prefix() == null)) {
            //重新获取 rule 并下载物料
            GiftDownloader.getInstance().downloadMaterials(giftId);
            return null;
        }else return rule;

    }

    /**
     * Any orientation other than portrait, including an undefined one, returns the screen width.
     */
    int getScreenSize(int screenOri){
        if (screenOri == Configuration.ORIENTATION_PORTRAIT){ //竖屏
            return GiftDensity.getScreenHeight();
        }else return GiftDensity.getScreenWidth();
    }


}
