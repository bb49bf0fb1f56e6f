/*
 * Base for every outbound message: subclasses supply getBody, and getMessage prepends a header
 * built from the body length, terminal id, transaction id and message id, then appends CRLF.
 * Terminal and transaction ids can be changed after construction, but the message id is fixed by
 * the subclass constructor.
 */
package communication.messages.outbound;

import java.util.Formatter;

/**
 * abstract class for outbound messages
 */
public abstract class OutboundMessage {
    private static final String terminator = "\r\n";

    private String termId;
    private String transId;
    private int messageId;

    public OutboundMessage(String termId, String transId, int messageId) {
        this.termId    = termId;
        this.transId   = transId;
        this.messageId = messageId;
    }

    /**
     * getBody runs first because the header needs its length, and the body is rebuilt on every
     * call.
     */
    public String getMessage() {
        String innerMessage   = getBody();
        // This counts the UTF-16 chars of the body only; the CRLF terminator is appended
        // afterwards and is not part of this count.
        int messageLength = innerMessage.length();

        return  getHeader(messageLength)
                + innerMessage
                + terminator;
    }

    // header length field counts the 20-character header plus the body
    private String getHeader(int innerLength) {
        StringBuffer bodyBuffer = new StringBuffer();

        Formatter formatter = new Formatter(bodyBuffer);
        // The header is 22 characters: a four-digit length, terminal and transaction ids each
        // right-aligned and cut to eight, and a two-digit message id. A 14-character
        // EndTransaction body gives length 0034 and message id 07.
        formatter.format("%04d%8.8s%8.8s%02d",
                         innerLength + 20,
                         this.termId,
                         this.transId,
                         this.messageId);

        return bodyBuffer.toString();
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    protected abstract String getBody();
}
