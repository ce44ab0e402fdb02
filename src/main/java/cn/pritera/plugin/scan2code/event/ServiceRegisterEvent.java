/*
 * A plain value object for the host's registration reply: public fields hold the state, the
 * getters return them unchanged, and nothing here checks that status and data agree.
 */
package cn.pritera.plugin.scan2code.event;

/**
 * 扫码注册的回复，由宿主发到 EventBus。status 1 成功（data 有手机号和微信号），2 失败（msg 为原因），
 * 0 二维码有误
 */
public class ServiceRegisterEvent {
    public int status;
    public String msg;
    public Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        // String concatenation prints a null msg or data as the text null, so logging an event
        // with only a status set still works; data prints through Data.toString.
        return "ServiceRegisterEvent{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        public String mobile;
        public String weixin;

        public String getMobile() {
            return mobile;
        }

        public String getWeixin() {
            return weixin;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "mobile='" + mobile + '\'' +
                    ", weixin='" + weixin + '\'' +
                    '}';
        }
    }
}
