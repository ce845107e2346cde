package com.norlavik.library;

/**
 * An error of the indoor positioning service. It travels between the service and its clients
 * serialized in a message bundle, and carries an {@link ErrorCode} when the service knows one.
 */
public class IndoorsException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final ErrorCode errorCode;

    public IndoorsException(ErrorCode errorCode) {
        super(errorCode.getErrorMessage());
        this.errorCode = errorCode;
    }

    public IndoorsException(String message) {
        super(message);
        this.errorCode = null;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
