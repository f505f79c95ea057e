/* Stand-in for the promotion SDK's model classes (the SDK is not available): the shape their replies share. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A promotion reply: 1 errCode (i32), 2 errMsg, 3 data (a struct). Null fields are not written.
 */
public abstract class Response<T> {

    private final TStruct structDesc = new TStruct(getClass().getSimpleName());

    public ErrorCode errCode;
    public String errMsg;
    public T data;

    /** Reads a new data struct into data. */
    abstract void readData(TProtocol iprot) throws TException;

    abstract void writeData(TProtocol oprot) throws TException;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.I32) {
                this.errCode = ErrorCode.findByValue(iprot.readI32());
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.errMsg = iprot.readString();
            } else if (field.id == 3 && field.type == TType.STRUCT) {
                readData(iprot);
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(structDesc);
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
            writeData(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
