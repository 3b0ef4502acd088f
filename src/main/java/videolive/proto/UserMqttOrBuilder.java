/*
 * Read-only accessors shared by UserMqtt and its Builder; only the nested entity has a presence
 * check.
 */
package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserMqttOrBuilder extends 
    MessageLiteOrBuilder {

  long getTime();

  boolean hasUserEntity();
  UserEntity getUserEntity();

  long getTotalUserNum();

  int getUserNum();

  /**
   * <pre>
   * 直播间游客数
   * </pre>
   */
  int getTourist();

  long getPopularity();
}
