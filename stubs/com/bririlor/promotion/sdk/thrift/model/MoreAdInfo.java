/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The "more" ad: 1 moreAdImg, 2 moreAdUrl. Null fields are not written.
 */
public class MoreAdInfo {

    private static final TStruct STRUCT_DESC = new TStruct("MoreAdInfo");

    public String moreAdImg;
    public String moreAdUrl;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRING) {
                this.moreAdImg = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.moreAdUrl = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.moreAdImg != null) {
            oprot.writeFieldBegin(new TField("moreAdImg", TType.STRING, (short) 1));
            oprot.writeString(this.moreAdImg);
            oprot.writeFieldEnd();
        }
        if (this.moreAdUrl != null) {
            oprot.writeFieldBegin(new TField("moreAdUrl", TType.STRING, (short) 2));
            oprot.writeString(this.moreAdUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
