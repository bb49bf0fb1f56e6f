/*
 * Builds the connection-initialization message (type id 91), the only class here that sends eight
 * zeros as both terminal and transaction id rather than taking them from the caller. The
 * constructor validates version and build through MessageVersions.checkVersion before storing
 * anything, so a rejected pair throws and no message object is created. The accessors allow later
 * edits of the stored fields.
 */
package communication.messages.outbound;

import communication.MessageVersions;
import communication.UEExceptionWrongBuild;
import communication.UEExceptionWrongVersion;

/**
 * outbound message 91
 */
public class ConnectionInitialization extends OutboundMessage {
    private String locationCode;
    private String protocolVersion;
    private String protocolBuild;


    public ConnectionInitialization(String locationCode, String protocolVersion, String protocolBuild) throws UEExceptionWrongBuild, UEExceptionWrongVersion {
        super("00000000", "00000000", OutboundMessageTypes.CONNECTION_INITIALIZATION);
        // Called before the fields are assigned; its checked exceptions propagate out of the
        // constructor.
        MessageVersions.checkVersion(protocolVersion, protocolBuild);

        this.locationCode = locationCode;
        this.protocolVersion = protocolVersion;
        this.protocolBuild = protocolBuild;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getProtocolBuild() {
        return protocolBuild;
    }

    public void setProtocolBuild(String protocolBuild) {
        this.protocolBuild = protocolBuild;
    }

    @Override
    public String getBody() {
        // The body is 24 characters: the location code is left-aligned and space-padded on the
        // right to 12, then the version is right-aligned in 8 and the build in 4, each cut to its
        // width. Example: location "ST01" becomes ST01 followed by eight spaces.
        return String.format("%-12.12s%8.8s%4.4s",
                             this.locationCode,
                             this.protocolVersion,
                             this.protocolBuild);
    }
}
