package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read accessors shared by FansList and its Builder, so code can read either one the same way.
 */
public interface FansListOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    List<Fans>
    getFansList();
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    Fans getFans(int index);
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    int getFansCount();
}
