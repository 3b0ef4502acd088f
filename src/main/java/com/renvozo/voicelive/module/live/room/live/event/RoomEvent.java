/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renvozo.voicelive.module.live.room.live.event;

public class RoomEvent {

}
