// Stand-in for the app's back end (test and local use only): an error answer in the shop's envelope.
package stubs.server;

import java.util.List;

class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String code;

    ApiError(int status, String code, String userMessage) {
        super(userMessage);
        this.status = status;
        this.code = code;
    }

    Reply reply() {
        return Reply.json(status, Json.obj("response", null, "session", null,
                "error", Json.obj("status_code", (long) status, "error_code", code,
                        "developer_summary", code, "developer_message", getMessage(),
                        "user_message", getMessage(), "details", List.of(), "retryable", status >= 500),
                "developer_warnings", null));
    }
}
