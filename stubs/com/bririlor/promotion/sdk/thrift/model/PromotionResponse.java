/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Reply of the popup-promotion call: 1 errCode (i32), 2 errMsg, 3 data. Null fields are not written.
 */
public class PromotionResponse {

    private static final TStruct STRUCT_DESC = new TStruct("PromotionResponse");

    public ErrorCode errCode;
    public String errMsg;
    public PromotionAd data;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.I32) {
                this.errCode = ErrorCode.findByValue(iprot.readI32());
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.errMsg = iprot.readString();
            } else if (field.id == 3 && field.type == TType.STRUCT) {
                this.data = new PromotionAd();
                this.data.read(iprot);
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.errCode != null) {
            oprot.writeFieldBegin(new TField("errCode", TType.I32, (short) 1));
            oprot.writeI32(this.errCode.getValue());
            oprot.writeFieldEnd();
        }
        if (this.errMsg != null) {
            oprot.writeFieldBegin(new TField("errMsg", TType.STRING, (short) 2));
            oprot.writeString(this.errMsg);
            oprot.writeFieldEnd();
        }
        if (this.data != null) {
            oprot.writeFieldBegin(new TField("data", TType.STRUCT, (short) 3));
            this.data.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
