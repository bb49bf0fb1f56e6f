/*
 * Copies an inbound ReceiptMessage into a reward element tagged RECEIPT_MESSAGE and turns each of
 * its receipt messages into a ReceiptLine numbered by its position. The line list is protected and
 * can be replaced with setLines, so PointsSummaryRewardData can read it after this constructor and
 * callers of getLines work on the live list.
 */
package application.rewards;

import communication.messages.inbound.RewardMessages.LocalizedString;
import communication.messages.inbound.RewardMessages.ReceiptMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * ResponseRewardData wrapper for ReceiptMessage.
 * 
 */
public class ReceiptMessageRewardDataResponse extends RewardElement {

    private int rewardId;
    private int earnedRewardId;
    private int messageType;
    private int languageId;
    private int location;
    private int sortId;

    protected List<ReceiptLine> lines;


    /**
     * Constructor for reward data element.
     * 
     * @param src
     */
    public ReceiptMessageRewardDataResponse(ReceiptMessage src) {
        super(RewardElement.RECEIPT_MESSAGE);
        rewardId = src.rewardId;
        earnedRewardId = src.earnedRewardId;
        messageType = src.messageType;
        location = src.location;
        sortId = src.sortId;

        // Each line's orderId and list index both equal its source position. add(idx, line)
        // therefore always appends, because idx equals the current size on each pass. With no
        // receipt messages the list is empty, not null.
        lines = new ArrayList<ReceiptLine>();
        for (int idx = 0; idx < src.getReceiptMessagesCount(); idx++) {
            ReceiptLine line = new ReceiptLine(idx);
            line.setType(src.getReceiptMessage(idx).type);
            line.setAlignment(src.getReceiptMessage(idx).alignment);
            line.setFormat(src.getReceiptMessage(idx).format);
            line.setLineBreak(src.getReceiptMessage(idx).lineBreak);
            line.setPrintLine(src.getReceiptMessage(idx).printLine);
            lines.add(idx,line);
        }
    }

    /**
     * An inner, non-static class, so each line holds a reference to its enclosing element and can
     * only be created through an instance of it.
     */
    public class ReceiptLine {
        private int orderId;
        private int type;
        private int alignment;
        private int format;
        private int lineBreak;
        private LocalizedString printLine;
        
        public ReceiptLine(int orderId) {
            this.orderId = orderId;
        }
        
        public int getOrderId() {
            return orderId;
        }
        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
        public int getAlignment() {
            return alignment;
        }
        public void setAlignment(int alignment) {
            this.alignment = alignment;
        }
        public int getFormat() {
            return format;
        }
        public void setFormat(int format) {
            this.format = format;
        }
        public int getLineBreak() {
            return lineBreak;
        }
        public void setLineBreak(int lineBreak) {
            this.lineBreak = lineBreak;
        }
        public LocalizedString getPrintLine() {
            return printLine;
        }
        public void setPrintLine(LocalizedString printLine) {
            this.printLine = printLine;
        }
        
    }
    /**
     * Shallow clone
     * 
     */
    @Override
    public ReceiptMessageRewardDataResponse clone() {
        // Shallow: the clone shares the lines list and its ReceiptLine objects with the original,
        // so a line changed through one is seen by the other. setLines on one only swaps that
        // object's own reference.
        return (ReceiptMessageRewardDataResponse) (super.clone());
    }    



    
    /**
     * Something which is, in some sense, unique about this object. This diagnostic information
     * may(!) link logs together.
     */
    @Override
    public String toString() {
    	String temp = "RM  : erId=" + earnedRewardId + ",rId=" + rewardId + " ";
    	for  (ReceiptLine line: lines) {
    	    // Each line adds ",line" with its orderId and the print line's own toString after the
    	    // header's trailing space, for example "RM  : erId=7,rId=3 ,line0 <text>,line1
    	    // <text>".
    	    temp += ",line" + line.orderId + " " + line.getPrintLine();
    	}
        return temp;
    }


    public int getRewardId() {
        return rewardId;
    }

    public int getEarnedRewardId() {
        return earnedRewardId;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getLanguageId() {
        return languageId;
    }

    public int getLocation() {
        return location;
    }

    public int getSortId() {
        return sortId;
    }

    public List<ReceiptLine> getLines() {
        return lines;
    }

    public void setLines(List<ReceiptLine> lines) {
        this.lines = lines;
    }
	
}
