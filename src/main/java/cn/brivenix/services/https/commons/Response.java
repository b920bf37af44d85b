package cn.brivenix.services.https.commons;

/**
 * A failed request: the reply's status and message, or status -1 when no reply came.
 */
public class Response {
    public int status;
    public String message;

    public Response(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
