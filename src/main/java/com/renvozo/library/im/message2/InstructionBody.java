/*
 * Instruction message body holding an int type, related text and an ext value, each with a getter
 * and a setter that returns this for chaining; toString prints all three.
 */
package com.renvozo.library.im.message2;

/**
 * 指令消息
 */
public class InstructionBody extends MessageBody {
    /** 指令类型 */
    private int type;
    /** 相关文本内容 */
    private String text;
    /** 扩展字段 */
    private String ext;

    public int getType() {
        return type;
    }

    /**
     * type stays 0 until this is called.
     */
    public InstructionBody setType(int type) {
        this.type = type;
        return this;
    }

    public String getText() {
        return text;
    }

    public InstructionBody setText(String text) {
        this.text = text;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public InstructionBody setExt(String ext) {
        this.ext = ext;
        return this;
    }

    @Override
    public String toString() {
        return "InstructionBody{" +
                "type=" + type +
                ", text='" + text + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }
}
