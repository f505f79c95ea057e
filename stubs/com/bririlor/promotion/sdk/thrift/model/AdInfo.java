/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Preview ads: 1 topAdImg, 2 topAdUrl, 3 bottomAdImg, 4 bottomAdUrl. Null fields are not written.
 */
public class AdInfo {

    private static final TStruct STRUCT_DESC = new TStruct("AdInfo");

    public String topAdImg;
    public String topAdUrl;
    public String bottomAdImg;
    public String bottomAdUrl;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRING) {
                this.topAdImg = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.topAdUrl = iprot.readString();
            } else if (field.id == 3 && field.type == TType.STRING) {
                this.bottomAdImg = iprot.readString();
            } else if (field.id == 4 && field.type == TType.STRING) {
                this.bottomAdUrl = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.topAdImg != null) {
            oprot.writeFieldBegin(new TField("topAdImg", TType.STRING, (short) 1));
            oprot.writeString(this.topAdImg);
            oprot.writeFieldEnd();
        }
        if (this.topAdUrl != null) {
            oprot.writeFieldBegin(new TField("topAdUrl", TType.STRING, (short) 2));
            oprot.writeString(this.topAdUrl);
            oprot.writeFieldEnd();
        }
        if (this.bottomAdImg != null) {
            oprot.writeFieldBegin(new TField("bottomAdImg", TType.STRING, (short) 3));
            oprot.writeString(this.bottomAdImg);
            oprot.writeFieldEnd();
        }
        if (this.bottomAdUrl != null) {
            oprot.writeFieldBegin(new TField("bottomAdUrl", TType.STRING, (short) 4));
            oprot.writeString(this.bottomAdUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
