package cn.brivenix.data.vo;

/**
 * EventBus message; MainActivity reloads the user when the message is "ok".
 */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
