/*
 * Holds one animation step of a gift rule: timing, start and end values for scale, alpha and
 * rotation, an interpolator code, path points and repeat settings. GiftRule keeps a list of these
 * as start animations and one as its end animation, so they are filled when GiftRuleLoader
 * deserializes a rule. The class only stores values and neither checks nor converts them.
 */
package com.renvozo.live.gift.animation.model;

import com.renvozo.live.common.base.copy.BaseModel;

import java.util.ArrayList;

public class GiftAnimationParams extends BaseModel {

  private long duration;
  private long delay;
  /**
   * Scale, alpha and rotation endpoints are kept as strings; turning them into numbers is up to
   * whoever reads them.
   */
  private String scale_from;
  private String scale_to;
  private String alpha_from;
  private String alpha_to;
  private String rotation_from;
  private String rotation_to;
  /**
   * Integer code for the interpolator; this class gives its values no meaning.
   */
  private int interpolator;
  /**
   * Public and also reachable through a getter and setter, so a direct field write and
   * setPositions replace the same reference.
   */
  public ArrayList<GiftPosition> positions;
  public ArrayList<GiftPosition> control_point;
  private int repeat_mode;
  private int repeat_count;

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public long getDelay() {
    return delay;
  }

  public void setDelay(long delay) {
    this.delay = delay;
  }

  public String getRotation_to() {
    return rotation_to;
  }

  public void setRotation_to(String rotation_to) {
    this.rotation_to = rotation_to;
  }

  public String getScale_from() {
    return scale_from;
  }

  public void setScale_from(String scale_from) {
    this.scale_from = scale_from;
  }

  public String getScale_to() {
    return scale_to;
  }

  public void setScale_to(String scale_to) {
    this.scale_to = scale_to;
  }

  public String getAlpha_from() {
    return alpha_from;
  }

  public void setAlpha_from(String alpha_from) {
    this.alpha_from = alpha_from;
  }

  public String getAlpha_to() {
    return alpha_to;
  }

  public void setAlpha_to(String alpha_to) {
    this.alpha_to = alpha_to;
  }

  public String getRotation_from() {
    return rotation_from;
  }

  public void setRotation_from(String rotation_from) {
    this.rotation_from = rotation_from;
  }

  public int getInterpolator() {
    return interpolator;
  }

  public void setInterpolator(int interpolator) {
    this.interpolator = interpolator;
  }

  public ArrayList<GiftPosition> getPositions() {
    return positions;
  }

  public void setPositions(ArrayList<GiftPosition> positions) {
    this.positions = positions;
  }

  public ArrayList<GiftPosition> getControl_point() {
    return control_point;
  }

  public void setControl_point(ArrayList<GiftPosition> control_point) {
    this.control_point = control_point;
  }

  public int getRepeat_count() {
    return repeat_count;
  }

  public void setRepeat_count(int repeat_count) {
    this.repeat_count = repeat_count;
  }

  public int getRepeat_mode() {
    return repeat_mode;
  }

  public void setRepeat_mode(int repeat_mode) {
    this.repeat_mode = repeat_mode;
  }
}
