/*
 * Models the 20-byte business header that carries a package's module, command, user id and
 * sequence number, and converts it to and from the wire buffer and Android Parcels. toBuffer and
 * readFrom walk the same six fields in the same order: version, app id, module, command, uid, seq
 * num. For that reason either method must change with the other. The Parcel path widens every
 * short to an int and casts it back. The two static lookups turn module and command codes into
 * names, and toString is their only caller here.
 */
package com.renvozo.library.im.protobuf.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.library.im.protobuf.base.PacketBuffer;

public class BizHeaderEntity implements Parcelable {
    /**
     * version:2
     */
    private short version;
    /**
     * app_id:4
     */
    private int appId;
    /**
     * module:2
     */
    private short module;
    /**
     * command:2
     */
    private short command;
    /**
     * uid:8
     */
    private long uid;
    /**
     * seq_num:2
     */
    private short seqNum;

    @Override
    public String toString() {
        // For module 3 and command 21 this starts with "MESSAGE:sendSingle seq_num:", and codes
        // with no case print as "unknown".
        return moduleName(module) + ":" + commandName(command) + " seq_num:" + seqNum + " uid:" + uid + " app_id:" + appId + " version:" + version;
    }

    public BizHeaderEntity() {

    }

    protected BizHeaderEntity(Parcel in) {
        // writeToParcel stored each short as an int, so casting back to short restores the same
        // value.
        version = (short) in.readInt();
        appId = in.readInt();
        module = (short) in.readInt();
        command = (short) in.readInt();
        uid = in.readLong();
        seqNum = (short) in.readInt();
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public short getModule() {
        return module;
    }

    public void setModule(short module) {
        this.module = module;
    }

    public short getCommand() {
        return command;
    }

    public void setCommand(short command) {
        this.command = command;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public short getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(short seqNum) {
        this.seqNum = seqNum;
    }

    public PacketBuffer toBuffer() {
        // The length is 2+4+2+2+8+2 bytes. It is passed only as the initial capacity, and the
        // buffer could still grow past it.
        int bizLen = 20;
        PacketBuffer packetBuffer = new PacketBuffer(bizLen);
        packetBuffer.writeShort(version);
        // appId fills bytes 2 to 5. module then sits at offset 6, command at 8, uid at 10 and
        // seqNum at 18.
        packetBuffer.writeIntLE(appId);
        packetBuffer.writeShort(module);
        packetBuffer.writeShort(command);
        packetBuffer.writeLong(uid);
        packetBuffer.writeShort(seqNum);
        return packetBuffer;
    }

    public void readFrom(PacketBuffer packetBuffer) {
        // Reads must follow the toBuffer order. readShort and readInt return 0 on an already empty
        // buffer, while readLong has no such guard and throws.
        version = packetBuffer.readShort();
        appId = packetBuffer.readInt();
        module = packetBuffer.readShort();
        command = packetBuffer.readShort();
        uid = packetBuffer.readLong();
        seqNum = packetBuffer.readShort();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly.
        dest.writeInt(version);
        dest.writeInt(appId);
        dest.writeInt(module);
        dest.writeInt(command);
        dest.writeLong(uid);
        dest.writeInt(seqNum);
    }

    public static final Creator<BizHeaderEntity> CREATOR = new Creator<BizHeaderEntity>() {
        @Override
        public BizHeaderEntity createFromParcel(Parcel in) {
            return new BizHeaderEntity(in);
        }

        @Override
        public BizHeaderEntity[] newArray(int size) {
            return new BizHeaderEntity[size];
        }
    };

    /**
     * The parameter is an int so a short module code can be passed directly. Codes 1 to 7 have
     * names, and anything else, including 0, maps to "unknown".
     */
    public static String moduleName(int module) {
        String moduleName;
        switch (module) {
            case 1:
                moduleName = "USER";
                break;
            case 2:
                moduleName = "RELATION";
                break;
            case 3:
                moduleName = "MESSAGE";
                break;
            case 4:
                moduleName = "EVENT";
                break;
            case 5:
                moduleName = "PUSH";
                break;
            case 6:
                moduleName = "RTV";
                break;
            case 7:
                moduleName = "CALLBACK";
                break;
            default:
                moduleName = "unknown";
                break;
        }
        return moduleName;
    }

    /**
     * Only the listed codes have names, and they are sparse: for example 5 to 10, 23 to 26 and 30
     * are not listed, and every unlisted code returns "unknown". The order of the cases inside the
     * switch does not affect the result.
     */
    public static String commandName(int command) {
        String commandName;
        switch (command) {
            case 1:
                commandName = "reqLogin";
                break;
            case 2:
                commandName = "respLogin";
                break;
            case 3:
                commandName = "reqLogout";
                break;
            case 4:
                commandName = "respLogout";
                break;
            case 11:
                commandName = "sendRelation";
                break;
            case 12:
                commandName = "ackSendRelation";
                break;
            case 13:
                commandName = "recvRelation";
                break;
            case 14:
                commandName = "ackRecvRelation";
                break;
            case 15:
                commandName = "unreadRelationSession";
                break;
            case 16:
                commandName = "unreadRelationReq";
                break;
            case 17:
                commandName = "unreadRelation";
                break;
            case 18:
                commandName = "sendRelationError";
                break;
            case 19:
                commandName = "ackBatchRecvRelation";
                break;
            case 21:
                commandName = "sendSingle";
                break;
            case 28:
                commandName = "recvSingle";
                break;
            case 29:
                commandName = "ackRecvSingle";
                break;
            case 22:
                commandName = "ackSendSingle";
                break;
            case 27:
                commandName = "sendError";
                break;
            case 32:
                commandName = "unreadSessionInfo";
                break;
            case 33:
                commandName = "contactSessionInfo";
                break;
            case 35:
                commandName = "contactSessionInfoReq";
                break;
            case 63:
                commandName = "events";
                break;
            case 61:
                commandName = "heartbeat";
                break;
            case 62:
                commandName = "kickedOut";
                break;

            case 81:
                commandName = "createChannel";
                break;
            case 82:
                commandName = "ackCreateChannel";
                break;
            case 83:
                commandName = "operation";
                break;
            case 84:
                commandName = "ackOperation";
                break;
            case 85:
                commandName = "rtvEvent";
                break;
            case 86:
                commandName = "rtvSendError";
                break;
            case 87:
                commandName = "rtvUnreadSessionInfo";
                break;
            case 88:
                commandName = "rtvSessionInfoReq";
                break;
            case 89:
                commandName = "rtvSessionInfoRsp";
                break;
            case 90:
                commandName = "rtvAckSessionInfo";
                break;

            default:
                commandName = "unknown";
                break;
        }
        return commandName;
    }
}
