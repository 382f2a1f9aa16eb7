// Stand-in for the app's back end (test and local use only): one answer of the stand-in server.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object value) {
        return json(200, value);
    }

    /** The shop's envelope: every key present, as the app's models require. */
    static Reply envelope(Object payload, Object session) {
        return json(Json.obj("response", payload, "session", session, "error", null, "developer_warnings", null));
    }

    static Reply redirect(String location) {
        Reply reply = new Reply(302, "text/plain", new byte[0]);
        reply.headers.put("Location", location);
        return reply;
    }
}
