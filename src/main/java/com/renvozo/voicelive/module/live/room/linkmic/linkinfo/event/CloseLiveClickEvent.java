/*
 * Declares no members, so an instance conveys nothing beyond its type.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event;

public class CloseLiveClickEvent {
}
