/*
 * Holds the Integer codes shared by the notification services. These are the channel codes, plus
 * enums for the delete flag, history channel, send state, template apply state, channel display
 * names, and an in-site message's read, flag and location states. The channel constants and
 * MessageChannel use the same numbers, 0 to 6, so either can be compared with a stored tempType.
 * Each enum stores its number in a public final value that callers read directly.
 */
package com.zenronix.notify.unc.constant;

/**
 * 通知中心常量：通道编码与字典表 code 一致（0 阿里云、1 微信、2 钉钉、3 腾讯云、4 高新、5 邮件、6 站内信）
 */
public class Constant {

    /**
     * 模板优先级（highestPriority）对应的通道编码，Integer 以便与 Integer 值 equals 比较
     */
    public static final Integer ALI_YUN_MESSAGE = 0;
    public static final Integer WECHAT_MESSAGE = 1;
    public static final Integer DINDING_MESSAGE = 2;
    public static final Integer TENCENT_MESSAGE = 3;
    public static final Integer GAOXIN_MESSAGE = 4;
    public static final Integer MAIL_MESSAGE = 5;
    public static final Integer INNER_MESSAGE = 6;

    /**
     * The private constructor stops instantiation; the class only holds constants.
     */
    private Constant() {
    }

    /**
     * 删除标识
     */
    public enum Dr {
        NODELETE(0), DELETE(1);

        /**
         * value is public and final, so callers read Constant.Dr.NODELETE.value directly, as the
         * send services do. getValue returns the same boxed Integer.
         */
        public final Integer value;

        Dr(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 历史记录中的通道（tempType），与字典表 code 一致
     */
    public enum MessageChannel {
        /**
         * Code stores value, not the ordinal, so the constants can be reordered as long as their
         * numbers stay the same.
         */
        ALDYSHORTMESSAGE(0), WECHAT(1), DINGDING(2), TENCENT(3), GAOXIN(4), MAIL(5), INNER(6);

        public final Integer value;

        MessageChannel(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 发送结果，与返回码一致：0 成功，1 失败
     */
    public enum State {
        /**
         * The Tencent and WeChat sends write FAIL on the same paths where they return code "1".
         * Keeping the two in step is done by hand, not derived from this enum.
         */
        SUCCESS(0), FAIL(1);

        public final Integer value;

        State(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 模板申请状态：申请中、通过、未通过
     */
    public enum ApplyState {
        APPLING(0), ACCESS(1), UNACCESS(2);

        public final Integer value;

        ApplyState(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 通道中文名，按字典 code 0 到 5
     */
    public enum ChineseType {
        /**
         * Lookups by ordinal cover codes 0 to 5 only; there is no constant for code 6.
         */
        ALI("阿里云短信"), WX("微信"), DD("钉钉"), TXY("腾讯云短信"), GAOXIN("高新短信"), MAIL("邮件");

        public final String value;

        ChineseType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 站内信阅读状态：0 未读，1 已读
     */
    public enum innerMessageStatus {
        NOREAD(0), READ(1);

        public final Integer value;

        innerMessageStatus(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 站内信标记：0 未标记，1 已标记
     */
    public enum innerMessageFlag {
        NOFLAG(0), FLAG(1);

        public final Integer value;

        innerMessageFlag(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 站内信位置：0 收件箱，1 回收站，2 已删除
     */
    public enum innerMessageDel {
        NODEL(0), RECYCLE(1), DELETED(2);

        public final Integer value;

        innerMessageDel(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }
}
