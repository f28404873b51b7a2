/*
 * Callback receiving a frames-per-second value, as a double, on each heartbeat.
 */
package com.av.ol.common.modules.debugger.components.fps.interfaces;

public interface Audience {

  void heartbeat(double fps);

}
