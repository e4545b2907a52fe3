package app.core.data.entity;

/** The answer to a sent feedback: the server's message, or the text shown when it sent none. */
public class FeedbackResponse {
    public CharSequence message;
    public String fallbackMessage;
}
