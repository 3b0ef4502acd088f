/*
 * Empty marker class; its type alone carries the meaning, not any data.
 */
package com.renvozo.voicelive.module.home.main.state;

public class RefreshHomeTabEvent {
}
