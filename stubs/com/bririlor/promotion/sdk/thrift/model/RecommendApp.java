/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One recommended app: 1 packageName, 2 appName. Null fields are not written.
 */
public class RecommendApp {

    private static final TStruct STRUCT_DESC = new TStruct("RecommendApp");

    public String packageName;
    public String appName;

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof RecommendApp)) {
            return false;
        }
        RecommendApp other = (RecommendApp) that;
        return same(this.packageName, other.packageName) && same(this.appName, other.appName);
    }

    @Override
    public int hashCode() {
        return this.packageName == null ? 0 : this.packageName.hashCode();
    }

    /**
     * Null-safe equality, also used by Recommendation.
     */
    static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRING) {
                this.packageName = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.appName = iprot.readString();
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
        if (this.appName != null) {
            oprot.writeFieldBegin(new TField("appName", TType.STRING, (short) 2));
            oprot.writeString(this.appName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
