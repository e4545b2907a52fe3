/*
 * General-purpose event with final fields: a message, a numeric code, two untyped payloads, a
 * count and a tag. Every shorter constructor delegates to the six-argument one. Omitted strings
 * become empty, omitted numbers 0 and omitted payloads null.
 */
package analytics;

/** @noinspection unused, deprecation, deprecation*/
@Deprecated
public class MessageEvent {

    public final String message;
    public final int code;
    public final Object data, extra;
    public final int count;
    public final String tag;

    public MessageEvent(String message, int code, Object data, Object extra, int count, String tag) {
        this.message = message;
        this.code = code;
        this.data = data;
        this.extra = extra;
        this.count = count;
        this.tag = tag;
    }

    public MessageEvent(String message, String tag) {this(message, 0, null, null, 0, tag);}

    public MessageEvent(String message) {this(message, 0, null, null, 0, "");}

    public MessageEvent(int code) {this("", code, null, null, 0, "");}

    public MessageEvent(String message, int code) {this(message, code, null, null, 0, "");}

    public MessageEvent(String message, int code, Object data) {this(message, code, data, null, 0, "");}

    public MessageEvent(String message, int code, Object data, Object extra) {this(message, code, data, extra, 0, "");}

    public MessageEvent(int code, Object data) {this("", code, data, null, 0, "");}

    public MessageEvent(int code, Object data, Object extra) {this("", code, data, extra, 0, "");}

    public MessageEvent(String message, Object data) {this(message, 0, data, null, 0, "");}

    public MessageEvent(String message, Object data, Object extra) {this(message, 0, data, extra, 0, "");}

    public MessageEvent(int code, int count) {this("", code, null, null, count, "");}

    /**
     * The Integer overloads unbox count, so passing a null Integer throws NullPointerException.
     */
    public MessageEvent(int code, Integer count) {this("", code, null, null, count, "");}

    /**
     * Here the string lands in message, but in the (int, String, int) form below it lands in tag.
     * Only argument order tells the two apart.
     */
    public MessageEvent(int code, int count, String message) {this(message, code, null, null, count, "");}

    public MessageEvent(int code, String tag, int count) {this("", code, null, null, count, tag);}

    public MessageEvent(int code, String tag, Integer count) {this("", code, null, null, count, tag);}
}
