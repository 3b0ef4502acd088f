/*
 * Carries one chat message: sender and receiver ids, timestamps, text, optional resource-file
 * fields (local path, download location, md5 digest, duration) and send and receive state codes.
 * The full constructor sets every stored field except the attached ChatUserModel; the retry flag
 * and localViewType are separate in-memory state with their own defaults. Most fields are public
 * and also have getters and setters, so direct access and accessors reach the same storage. id is
 * a nullable Long kept apart from messageId.
 */
package com.renvozo.yupa.chat.database.model;

import com.renvozo.live.common.base.copy.BaseModel;

public class ChatMessageModel extends BaseModel {
    /**
     * Not set by the full constructor, so it is false on every new instance.
     */
    private boolean isRetrying = false;
    /**
     * Protected so subclasses can read and set it directly; it starts at 0.
     */
    protected int localViewType = 0;

    public boolean isRetrying() {
        return isRetrying;
    }

    public void setRetrying(boolean retrying) {
        isRetrying = retrying;
    }

    /**
     * Returns this, so the view type can be set in a chain right after construction.
     */
    public ChatMessageModel setLocalViewType(int localViewType) {
        this.localViewType = localViewType;
        return this;
    }

    public int getLocalViewType() {
        return localViewType;
    }

    /**
     * A boxed Long that starts null, unlike messageId, which defaults to 0, so an unset id can be
     * told apart from zero.
     */
    public Long id = null;

    public long messageId;//消息id
    public long senderUserId;//发送者 id
    public long receiverUserId;//接收者 id
    /**
     * Private and not a constructor parameter, so it stays null until setChatUserModel is called.
     */
    private ChatUserModel chatUserModel;// 用户信息

    public long createTime;//创建时间
    public long receiveTime;//接收时间

    /**
     * Stored as given; nothing in this class compares it with the current time.
     */
    public long expireTime;// 消息失效时间

    public String message;// 文本消息
    public int receiveMessageState;// 接收消息的状态
    public int messageResourceType;//消息类型
    public String resourceSavePath;//文件路径
    public String resourceDownloadPath;//文件下载地址
    /**
     * Stored as given; no digest is computed or checked here.
     */
    public String resourceMd5;//文件md5
    public int resourceDuration;//时长

    public int messageFromService;//消息来源
    public int sendMessageState;//发送消息的状态

    /**
     * Free text that goes with sendMessageState; it is null unless set.
     */
    public String  sendMessageStateReason;

    /**
     * Leaves numeric fields at 0, id and strings null, isRetrying false and localViewType 0.
     * ChatListUserModel.build uses this constructor in place of a null message.
     */
    public ChatMessageModel() {
    }

    /**
     * Copies each parameter into the field of the same name; isRetrying, localViewType and
     * chatUserModel keep their defaults. The arguments are positional and many share a type, so
     * swapping two long or two String arguments still compiles.
     */
    public ChatMessageModel(Long id, long messageId, long senderUserId, long receiverUserId, long createTime, long receiveTime, long expireTime, String message, int receiveMessageState, int messageResourceType, String resourceSavePath, String resourceDownloadPath, String resourceMd5, int resourceDuration, int messageFromService, int sendMessageState, String sendMessageStateReason) {
        this.id = id;
        this.messageId = messageId;
        this.senderUserId = senderUserId;
        this.receiverUserId = receiverUserId;
        this.createTime = createTime;
        this.receiveTime = receiveTime;
        this.expireTime = expireTime;
        this.message = message;
        this.receiveMessageState = receiveMessageState;
        this.messageResourceType = messageResourceType;
        this.resourceSavePath = resourceSavePath;
        this.resourceDownloadPath = resourceDownloadPath;
        this.resourceMd5 = resourceMd5;
        this.resourceDuration = resourceDuration;
        this.messageFromService = messageFromService;
        this.sendMessageState = sendMessageState;
        this.sendMessageStateReason = sendMessageStateReason;
    }

    /**
     * Returns the boxed id; unboxing a null result into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(long senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }


    public ChatUserModel getChatUserModel() {
        return chatUserModel;
    }

    public void setChatUserModel(ChatUserModel chatUserModel) {
        this.chatUserModel = chatUserModel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReceiveMessageState() {
        return receiveMessageState;
    }

    public void setReceiveMessageState(int receiveMessageState) {
        this.receiveMessageState = receiveMessageState;
    }

    public int getMessageResourceType() {
        return messageResourceType;
    }

    public void setMessageResourceType(int messageResourceType) {
        this.messageResourceType = messageResourceType;
    }

    public String getResourceSavePath() {
        return resourceSavePath;
    }

    public void setResourceSavePath(String resourceSavePath) {
        this.resourceSavePath = resourceSavePath;
    }

    public String getResourceDownloadPath() {
        return resourceDownloadPath;
    }

    public void setResourceDownloadPath(String resourceDownloadPath) {
        this.resourceDownloadPath = resourceDownloadPath;
    }

    public String getResourceMd5() {
        return resourceMd5;
    }

    public void setResourceMd5(String resourceMd5) {
        this.resourceMd5 = resourceMd5;
    }

    public int getResourceDuration() {
        return resourceDuration;
    }

    public void setResourceDuration(int resourceDuration) {
        this.resourceDuration = resourceDuration;
    }

    public int getMessageFromService() {
        return messageFromService;
    }

    public void setMessageFromService(int messageFromService) {
        this.messageFromService = messageFromService;
    }

    public int getSendMessageState() {
        return sendMessageState;
    }

    public void setSendMessageState(int sendMessageState) {
        this.sendMessageState = sendMessageState;
    }

    public String  getSendMessageStateReason() {
        return sendMessageStateReason;
    }

    public void setSendMessageStateReason(String  sendMessageStateReason) {
        this.sendMessageStateReason = sendMessageStateReason;
    }
}
