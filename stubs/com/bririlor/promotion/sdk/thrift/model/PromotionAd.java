/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A popup promotion: 1 packageName, 2 clickUrl, 3 mustClick (bool, always written), 4 imgUrl,
 * 5 text. Null strings are not written.
 */
public class PromotionAd {

    private static final TStruct STRUCT_DESC = new TStruct("PromotionAd");

    public String packageName;
    public String clickUrl;
    public boolean mustClick;
    public String imgUrl;
    public String text;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRING) {
                this.packageName = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.clickUrl = iprot.readString();
            } else if (field.id == 3 && field.type == TType.BOOL) {
                this.mustClick = iprot.readBool();
            } else if (field.id == 4 && field.type == TType.STRING) {
                this.imgUrl = iprot.readString();
            } else if (field.id == 5 && field.type == TType.STRING) {
                this.text = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.packageName != null) {
            oprot.writeFieldBegin(new TField("packageName", TType.STRING, (short) 1));
            oprot.writeString(this.packageName);
            oprot.writeFieldEnd();
        }
        if (this.clickUrl != null) {
            oprot.writeFieldBegin(new TField("clickUrl", TType.STRING, (short) 2));
            oprot.writeString(this.clickUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(new TField("mustClick", TType.BOOL, (short) 3));
        oprot.writeBool(this.mustClick);
        oprot.writeFieldEnd();
        if (this.imgUrl != null) {
            oprot.writeFieldBegin(new TField("imgUrl", TType.STRING, (short) 4));
            oprot.writeString(this.imgUrl);
            oprot.writeFieldEnd();
        }
        if (this.text != null) {
            oprot.writeFieldBegin(new TField("text", TType.STRING, (short) 5));
            oprot.writeString(this.text);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
