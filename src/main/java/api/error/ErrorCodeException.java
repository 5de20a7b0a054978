/*
 * Unchecked exception carrying a numeric code, which ErrorMapper copies together with the message
 * into the ApiError it returns.
 */
package api.error;

public class ErrorCodeException extends RuntimeException {
    private int code;

    public ErrorCodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
