// Stand-in for RongCloud's IM client (io.rong.imlib.model): a received message holding its content.
package io.rong.imlib.model;

public class Message {
    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
