/*
 * Turns any Throwable from a network call into an ApiError holding a numeric code and a display
 * message. mapError tests the throwable's type in a fixed order. For a Retrofit HttpException it
 * first reads the JSON error body through parseErrorBody, then picks the message from that body by
 * HTTP status, falling back to fixed texts. Other known types get fixed codes: 1001 for JSON
 * parsing, 1002 for connection and 1005 for certificates. ServerException and ErrorCodeException
 * keep their own code, and anything else becomes 1000.
 */
package api.error;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorMapper {
    /**
     * Logs the throwable first. Every branch builds a new ApiError wrapping e as its cause, so the
     * result is never null.
     */
    public static ApiError mapError(Throwable e) {
        Log.i("tag", "e.toString = " + e.toString());
        if (e instanceof HttpException) {
            ApiError error;
            HttpException httpException = (HttpException) e;
            //这里是自定义ErrorBody对象，是我们请求时错误返回值对象
            ErrorBody errorBody = parseErrorBody(httpException.response());
            // Every HTTP failure starts with code 1003, and only the 401 case replaces it, with
            // 1006.
            error = new ApiError(e, 1003);
            switch (httpException.code()) {
                case 400:
                    // Prefers the body's message, then its error_description. For example, a 400
                    // body {"error_description":"x"} with no message gives "x". The fixed text is
                    // used only when no body could be parsed.
                    error.message = errorBody != null ? (TextUtils.isEmpty(errorBody.getMessage()) ? errorBody.getErrorDescription() : errorBody.getMessage()) : "无效的授权";
                    break;
                case 401:
                    error.code = 1006;
                    // For 401, a body without a message yields a fixed retry text rather than the
                    // description.
                    error.message = errorBody != null ? (TextUtils.isEmpty(errorBody.getMessage()) ? "再来一次" : errorBody.getMessage()) : "未授权";
                    break;
                case 403:
                case 404:
                case 408:
                case 504:
                case 500:
                case 501:
                    error.message = errorBody != null ?
                            (TextUtils.isEmpty(errorBody.getMessage()) ? errorBody.getErrorDescription() : errorBody.getMessage()) :
                            "The Internet connection appears to be offline.";
                    break;
                // Statuses not listed, such as 502 or 503, ignore the body and always get the
                // offline message.
                default:
                    error.message = "The Internet connection appears to be offline.";
                    break;
            }
            return error;
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ApiError apiError = new ApiError(serverException, serverException.code);
            apiError.message = serverException.message;
            return apiError;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ApiError error = new ApiError(e, 1001);
            error.message = "Json parse error.";
            return error;
        } else if (e instanceof ConnectException) {
            ApiError error = new ApiError(e, 1002);
            error.message = "The Internet connection appears to be offline.";
            return error;
        } else if (e instanceof SSLHandshakeException) {
            ApiError error = new ApiError(e, 1005);
            error.message = "Certificate validation error.";
            return error;
        }else if (e instanceof ErrorCodeException) {
            ApiError error = new ApiError(e, ((ErrorCodeException) e).getCode());
            error.message = e.getMessage();
            return error;
        } else {
            ApiError error = new ApiError(e, 1000);
            error.message = "The Internet connection appears to be offline.";
            return error;
        }
    }

    /**
     * 解析错误的返回值
     *
     * @param response 网络返回的错误
     * @return ErrorBody
     */
    private static ErrorBody parseErrorBody(Response<?> response) {
        // Only a body whose media subtype is exactly "json" is read, so "application/problem+json"
        // gives null. A null response, body or content type also gives null.
        if (response != null && response.errorBody() != null
                && response.errorBody().contentType() != null
                && response.errorBody().contentType().subtype().equals("json")) {
            try {
                // string() consumes the body stream, so the body can be read only once per
                // response.
                String json = response.errorBody().string();
                if (TextUtils.isEmpty(json)) return null;
                JSONObject jsonObject = new JSONObject(json);
                ErrorBody errorBody = new ErrorBody();
                // Each key is optional, and a missing key leaves its field null.
                if (jsonObject.has("error")) {
                    errorBody.setError(jsonObject.getString("error"));
                }
                if (jsonObject.has("message")) {
                    errorBody.setMessage(jsonObject.getString("message"));
                }
                if (jsonObject.has("error_description")) {
                    errorBody.setErrorDescription(jsonObject.getString("error_description"));
                }
                return errorBody;
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returned rather than thrown by mapError. code and message are public fields that mapError
     * sets after construction.
     */
    public static class ApiError extends Exception {
        public int code;
        public String message;

        public ApiError(Throwable e, int code) {
            super(e);
            this.code = code;
        }
    }

    // Error reported by the server with its own code and message
    class ServerException extends RuntimeException {
        int code;
        String message;
    }
}
