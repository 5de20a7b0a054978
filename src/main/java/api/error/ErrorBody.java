/*
 * Holds the fields read from a JSON error response body; ErrorMapper fills them through the
 * setters and reads the message and description to choose the text it reports.
 */
package api.error;

public class ErrorBody {
    private String error;
    private String message;
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMessage() {
        return message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
