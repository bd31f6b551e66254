package cn.gallato.cloud.culture.cloud.http.callback;

/**
 * The server's reply envelope: code 200 is success, msg the message, data the payload.
 */
public class HttpResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
