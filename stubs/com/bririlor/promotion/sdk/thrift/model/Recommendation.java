/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The recommended apps: 1 storeUrl, 2 iconUrlPrefix, 3 apps (a list of structs). Null fields are
 * not written.
 */
public class Recommendation {

    private static final TStruct STRUCT_DESC = new TStruct("Recommendation");

    public String storeUrl;
    public String iconUrlPrefix;
    public List<RecommendApp> apps;

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof Recommendation)) {
            return false;
        }
        Recommendation other = (Recommendation) that;
        return RecommendApp.same(this.storeUrl, other.storeUrl)
                && RecommendApp.same(this.iconUrlPrefix, other.iconUrlPrefix)
                && RecommendApp.same(this.apps, other.apps);
    }

    @Override
    public int hashCode() {
        return this.storeUrl == null ? 0 : this.storeUrl.hashCode();
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
                field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRING) {
                this.storeUrl = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.iconUrlPrefix = iprot.readString();
            } else if (field.id == 3 && field.type == TType.LIST) {
                TList list = iprot.readListBegin();
                this.apps = new ArrayList<RecommendApp>(list.size);
                for (int i = 0; i < list.size; i++) {
                    RecommendApp app = new RecommendApp();
                    app.read(iprot);
                    this.apps.add(app);
                }
                iprot.readListEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.storeUrl != null) {
            oprot.writeFieldBegin(new TField("storeUrl", TType.STRING, (short) 1));
            oprot.writeString(this.storeUrl);
            oprot.writeFieldEnd();
        }
        if (this.iconUrlPrefix != null) {
            oprot.writeFieldBegin(new TField("iconUrlPrefix", TType.STRING, (short) 2));
            oprot.writeString(this.iconUrlPrefix);
            oprot.writeFieldEnd();
        }
        if (this.apps != null) {
            oprot.writeFieldBegin(new TField("apps", TType.LIST, (short) 3));
            oprot.writeListBegin(new TList(TType.STRUCT, this.apps.size()));
            for (RecommendApp app : this.apps) {
                app.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
