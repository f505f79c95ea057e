/*
 * Models the GetPromotionInfo reply and serialises it field by field like the other structs here,
 * with value semantics added on top. Equality, hashing and ordering all key off the same three
 * fields, and the same and compare helpers handle nulls in one way. Copies are shallow in data, so
 * a copy and its source see the same Recommendation until one of them reads or assigns a new one.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.bririlor.promotion.sdk.thrift.model.ErrorCode;
import com.bririlor.promotion.sdk.thrift.model.Recommendation;

/**
 * Reply of GetPromotionInfo: 1 errCode (i32), 2 errMsg, 3 data, the recommended apps. Null
 * fields are not written. It is a TBase only so that GetPromotionInfoResult can describe and
 * compare it; it has no field enum, so the by-field accessors are not supported.
 */
public class PromotionInfo implements TBase {

	private static final TStruct STRUCT_DESC = new TStruct("PromotionInfo");

	public ErrorCode errCode;
	public String errMsg;
	public Recommendation data;

	public PromotionInfo() {
	}

	/**
	 * The copy shares data with other: the SDK's Recommendation has no copy of its own.
	 */
	public PromotionInfo(PromotionInfo other) {
		this.errCode = other.errCode;
		this.errMsg = other.errMsg;
		this.data = other.data;
	}

	/**
	 * Equal when all three fields are equal (both null counts as equal). A null other gives false.
	 */
	public boolean isEqualTo(PromotionInfo other) {
		// errCode is compared by reference with ==, while errMsg and data go through equals.
		return other != null && this.errCode == other.errCode
				&& same(this.errMsg, other.errMsg) && same(this.data, other.data);
	}

	@Override
	public boolean equals(Object that) {
		return that instanceof PromotionInfo && isEqualTo((PromotionInfo) that);
	}

	@Override
	public int hashCode() {
		// Infos that are equal under isEqualTo always share errMsg, so hashing errMsg alone keeps
		// hashCode consistent with equals; infos that differ only in errCode or data collide.
		return this.errMsg == null ? 0 : this.errMsg.hashCode();
	}

	/**
	 * Orders by errCode value, then errMsg, then whether data is set, an unset field first each
	 * time. The contents of data take no part, as Recommendation has no order, so two infos that
	 * differ only there compare as 0.
	 */
	@Override
	public int compareTo(Object o) {
		PromotionInfo other = (PromotionInfo) o;
		// Codes are compared by their numeric value: a code of 1 sorts before 3, and an unset code
		// sorts before either.
		int ret = compare(this.errCode == null ? null : Integer.valueOf(this.errCode.getValue()),
				other.errCode == null ? null : Integer.valueOf(other.errCode.getValue()));
		if (ret == 0) {
			ret = compare(this.errMsg, other.errMsg);
		}
		if (ret == 0) {
			// false orders before true, so an info without data comes first: this without data
			// against other with data gives -1.
			ret = Boolean.valueOf(this.data != null).compareTo(Boolean.valueOf(other.data != null));
		}
		return ret;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static int compare(Comparable a, Comparable b) {
		if (a == null || b == null) {
			// Nulls sort first: (null, "a") gives -1, ("a", null) gives 1, and two nulls give 0.
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return a.compareTo(b);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// Fields are not cleared first, and a field missing from the stream keeps its old value,
		// so call clear before reusing an instance.
		iprot.readStructBegin();
		for (TField field = iprot.readFieldBegin(); field.type != TType.STOP;
				field = iprot.readFieldBegin()) {
			if (field.id == 1 && field.type == TType.I32) {
				// The wire holds only the number, and write sends getValue back, so the code
				// travels as that integer in both directions.
				this.errCode = ErrorCode.findByValue(iprot.readI32());
			} else if (field.id == 2 && field.type == TType.STRING) {
				this.errMsg = iprot.readString();
			} else if (field.id == 3 && field.type == TType.STRUCT) {
				// A new Recommendation replaces data instead of filling the old one, so a copy
				// that shares the old object is left alone.
				this.data = new Recommendation();
				this.data.read(iprot);
			} else {
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
	}

	@Override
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

	@Override
	public TBase deepCopy() {
		return new PromotionInfo(this);
	}

	@Override
	public void clear() {
		this.errCode = null;
		this.errMsg = null;
		this.data = null;
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// No id maps to a field here, so every lookup gives null.
		return null;
	}

	@Override
	public boolean isSet(TFieldIdEnum field) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		throw new UnsupportedOperationException();
	}
}
