/*
 * Describes how one gift is shown: which image or frame sequence to load, its size and display
 * time, entry and exit animations, and frame, loop and LED settings. GiftRuleLoader deserializes
 * it from a gift's rule JSON. ImageGiftView and LedGiftView read it to decide how to load and play
 * the gift. display_time is the only field with a setter.
 */
package com.renvozo.live.gift.animation.model;

import com.renvozo.live.common.base.copy.BaseModel;

import java.util.ArrayList;

public class GiftRule extends BaseModel {

    /**
     * ImageGiftView branches on this value. 0 loads a still bitmap, 2 a bitmap animated by
     * GiftImageView, 3 a FileFrameAnimator and 4 a WebPAnimator; any other value loads nothing
     * there.
     */
    private int type;
    /**
     * 图片名字
     */
    private String image;
    /**
     * 图片前缀，和后缀搭配使用
     */
    private String image_prefix;
    /**
     * 图片后缀
     */
    private String image_extension;
    /**
     * 内嵌图片名字
     */
    private String inside_image;
    /**
     * 礼物总时长，显示礼物时间
     */
    private long display_time;
    /**
     * 入场动画
     */
    private ArrayList<GiftAnimationParams> start_animation;
    /**
     * 结束动画
     */
    private GiftAnimationParams end_animation;
    /**
     * 视图大小
     */
    private float[] image_size;
    /**
     * 移动速度
     */
    private float speed;
    /**
     * 屏幕移动的上边边距,LED 礼物使用
     */
    private int padding_top;
    /**
     * 屏幕移动的左边边距,LED 礼物使用
     */
    private int padding_left;
    /**
     * 屏幕移动的右边边距,LED 礼物使用
     */
    private int padding_right;
    /**
     * 屏幕移动的下方边距,LED 礼物使用
     */
    private int padding_bottom;

    private String text;

    /**
     * 是否在添加视图时立即开始播放
     */
    private boolean play_at_start;
    /**
     * 序列帧动画帧数
     */
    private int frames_number;
    /**
     * 序列帧动画帧率 （次/s）
     */
    private int frame_rate;

    /**
     * 序列帧动画循环模式
     */
    private int loop_mode;

    /**
     * 循环播放的开始帧
     */
    private int loop_from;

    /**
     * 循环播放的结束帧
     */
    private int loop_to;
    /**
     * 水平切图数目
     */
    private int h_frames;
    /**
     * 垂直切图数目
     */
    private int v_frames;

    /**
     * 运动区域
     */
    private float[] moving_area;

    /**
     * 显示区域
     */
    private float[] showing_area;

    /**
     * 中心位置
     */
    private float[] center_position;

    public int getType() {
        return type;
    }

    /**
     * GiftRuleLoader.getImagePath uses this name when it is non-null, and falls back to prefix and
     * extension otherwise.
     */
    public String getImage() {
        return image;
    }

    public String getImage_prefix() {
        return image_prefix;
    }

    public String getImage_extension() {
        return image_extension;
    }

    public long getDisplay_time() {
        return display_time;
    }

    public ArrayList<GiftAnimationParams> getStart_animation() {
        return start_animation;
    }

    public GiftAnimationParams getEnd_animation() {
        return end_animation;
    }

    public float[] getImage_size() {
        return image_size;
    }

    /**
     * LedGiftView divides the content width by this value, and recomputes display_time only when
     * it is positive.
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * Padding values are unscaled; LedGiftView multiplies them by the view scale before applying
     * them.
     */
    public int getPadding_top() {
        return padding_top;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public String getText() {
        return text;
    }

    public String getInside_image() {
        return inside_image;
    }

    public int getFrames_number() {
        return frames_number;
    }


    public int getFrame_rate() {
        return frame_rate;
    }

    public int getLoop_mode() {
        return loop_mode;
    }

    public int getLoop_from() {
        return loop_from;
    }

    public int getLoop_to() {
        return loop_to;
    }

    public int getH_frames() {
        return h_frames;
    }

    public int getV_frames() {
        return v_frames;
    }

    /**
     * When true, ImageGiftView starts playback during attach instead of waiting for
     * tryStartAnimation.
     */
    public boolean isPlay_at_start() {
        return play_at_start;
    }

    public float[] getMoving_area() {
        return moving_area;
    }

    public float[] getShowing_area() {
        return showing_area;
    }

    public float[] getCenter_position() {
        return center_position;
    }

    /**
     * LedGiftView.setupText writes a display time derived from speed into the loaded rule through
     * this setter.
     */
    public void setDisplay_time(long display_time) {
        this.display_time = display_time;
    }
}
