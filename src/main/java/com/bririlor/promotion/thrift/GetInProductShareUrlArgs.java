/*
 * Holds the four call arguments and moves them to and from a Thrift protocol as one struct, so
 * every promotion call shares a single wire layout. A call fills it with the setters and
 * serialises it with write. read mirrors write, matching fields by id and type.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Arguments struct of the promotion calls; all five take the same four fields: 1 appId,
 * 2 appKey, 3 shareType (i16), 4 shareSource. Null strings are not written.
 */
public class GetInProductShareUrlArgs {

    /**
     * The same struct name is passed to writeStructBegin whichever call carries these arguments.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PromoCall_args");

    public String appId;
    public String appKey;
    /**
     * A primitive has no unset state, so it defaults to 0 when no setter is called.
     */
    public short shareType;
    public String shareSource;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setShareType(short shareType) {
        this.shareType = shareType;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Fields that are absent from the stream are not reset, so a reused instance keeps its
        // earlier values for them.
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            // A field is taken only when both its id and its type match; an id with an unexpected
            // type falls through to skip and leaves the field unchanged.
            if (field.id == 1 && field.type == TType.STRING) {
                this.appId = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.appKey = iprot.readString();
            } else if (field.id == 3 && field.type == TType.I16) {
                this.shareType = iprot.readI16();
            } else if (field.id == 4 && field.type == TType.STRING) {
                this.shareSource = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.appId != null) {
            oprot.writeFieldBegin(new TField("appId", TType.STRING, (short) 1));
            oprot.writeString(this.appId);
            oprot.writeFieldEnd();
        }
        if (this.appKey != null) {
            oprot.writeFieldBegin(new TField("appKey", TType.STRING, (short) 2));
            oprot.writeString(this.appKey);
            oprot.writeFieldEnd();
        }
        // Unlike the strings, this field is written every time, so a reader always sees id 3.
        oprot.writeFieldBegin(new TField("shareType", TType.I16, (short) 3));
        oprot.writeI16(this.shareType);
        oprot.writeFieldEnd();
        if (this.shareSource != null) {
            oprot.writeFieldBegin(new TField("shareSource", TType.STRING, (short) 4));
            oprot.writeString(this.shareSource);
            oprot.writeFieldEnd();
        }
        // The STOP marker ends the struct; read and every other reader loop until they reach it.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
