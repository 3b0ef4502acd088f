package com.renvozo.voicelive.sdk.event;

/**
 * 描述:分享结果
 */

public class ShareResultEvent {
}
