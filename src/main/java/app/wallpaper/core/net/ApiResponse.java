package app.wallpaper.core.net;

/**
 * The server's reply: {"code":0,"msg":"","data":...}; any code but 0 is an error.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public ApiResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
