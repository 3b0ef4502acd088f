/*
 * Read-only view of Counter's fields, shared by the message and its Builder. Each string has a
 * String getter and a UTF-8 Bytes getter; the repeated long field has list, count and index
 * accessors.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CounterOrBuilder extends
        MessageLiteOrBuilder {

    int getType();

    int getParentId();

    int getChildId();

    String getActivityIcon();

    ByteString
    getActivityIconBytes();

    String getActivitySchema();

    ByteString
    getActivitySchemaBytes();

    long getCurNum();

    long getTriggerNum();

    long getTime();

    String getNextActivityIcon();

    ByteString
    getNextActivityIconBytes();

    List<Long> getSpecialAnchorUidsList();

    int getSpecialAnchorUidsCount();

    long getSpecialAnchorUids(int index);
}
